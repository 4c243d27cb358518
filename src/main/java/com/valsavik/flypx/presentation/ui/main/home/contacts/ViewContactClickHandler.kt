/*
 * Turns a tap on a contact into navigation to the view-contact screen, passing details of the
 * contact's first phone number.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.ContactVO
import com.valsavik.flypx.presentation.ui.topup.contact.ContactFragmentDirections

internal class ViewContactClickHandler(private val fragment: ContactsFragment) : (ContactVO) -> Unit {
    override fun invoke(it: ContactVO) {
        // Only element 0 of phoneNumberList is used, so an empty list throws. The id and name go
        // as strings.
        val action = ContactFragmentDirections.actionGlobalViewContactFragment(
                it.phoneNumberList[0].id.toString(),
                it.phoneNumberList[0].name.toString(),
                it.phoneNumberList[0].blocked)
        // Navigates by action id with the arguments built by the generated directions.
        fragment.navController.navigate(R.id.action_global_viewContactFragment, action.arguments)
    }
}
