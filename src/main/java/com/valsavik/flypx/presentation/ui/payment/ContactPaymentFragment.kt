/*
 * Supplies the contact payment layout id to the base fragment and declares a card view model and a
 * contacts view model, both provided by Koin and created lazily on first access.
 */
package com.valsavik.flypx.presentation.ui.payment

import android.view.View

import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.presentation.ui.main.home.contacts.ContactsViewModel
import com.valsavik.flypx.presentation.ui.topup.card.CardViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactPaymentFragment: BaseViewFragment() {

    override fun getViewId(): Int {
        return R.layout.fragment_contact_pay
    }

    override fun afterView(view: View) {

    }

    val cardViewModel: CardViewModel by viewModel()
    val contactViewModel: ContactsViewModel by viewModel()

}
