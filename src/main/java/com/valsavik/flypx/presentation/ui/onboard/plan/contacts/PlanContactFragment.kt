/*
 * Onboarding step where the user picks contacts for a plan before going on to payment. The
 * selection lives in the shared `onBoardViewModel`. This fragment observes its `contacts`, copies
 * them into the adapter and shows or hides the price label. The picker dialog adds contacts and
 * tapping a row removes one. The continue button moves on only when one to five contacts are
 * selected.
 */
package com.valsavik.flypx.presentation.ui.onboard.plan.contacts

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseOnBoardFragment
import com.valsavik.flypx.presentation.ui.onboard.plan.PlanViewModel
import com.valsavik.flypx.presentation.ui.picker.ContactPickerDialog

import org.koin.androidx.viewmodel.ext.android.viewModel

class PlanContactFragment : BaseOnBoardFragment() {
    val viewModel by viewModel<PlanViewModel>()
    val adapter by lazy {
        // Tapping a listed contact removes it from the selection
        ContactAdapter {
            onBoardViewModel.removeContact(it)
        }
    }

    override fun getViewId(): Int = R.layout.fragment_pick_plan_contact

    override fun afterView(view: View) {
        // Reading the plan from navigation arguments throws if the fragment was created without
        // arguments.
        val plan = PlanContactFragmentArgs.fromBundle(arguments!!).plan

        viewModel.planById(plan).observe(this) {

        }
        onBoardViewModel.contacts.observe(this) {
            adapter.items = it
            // The price label appears only while at least one contact is selected.
            view.findViewById<TextView>(R.id.contact_price).visibility =
                if (adapter.items.isEmpty()) View.GONE else View.VISIBLE
        }

        view.findViewById<RecyclerView>(R.id.contacts).layoutManager = LinearLayoutManager(view.context)
        view.findViewById<RecyclerView>(R.id.contacts).adapter = adapter

        view.findViewById<ConstraintLayout>(R.id.add_contact).setOnClickListener {
            showContactPicker()
        }

        view.findViewById<Button>(R.id.button).setOnClickListener {

            // Checks read the adapter's list, which mirrors the last emitted `contacts`. For
            // example, 0 contacts or 6 contacts shows a snackbar, while 1 to 5 contacts navigates
            // on.
            if (adapter.items.isEmpty()) {
                showSnackbar("Add contacts please")
                return@setOnClickListener
            }

            if (adapter.items.size > 5) {
                showSnackbar("You can add up to 5 contacts")
                return@setOnClickListener
            }

            navController.navigate(R.id.action_planContactFragment_to_paymentFragment)
        }
    }

    private fun showContactPicker() {
        // The picker opens only after READ_CONTACTS is granted. The dialog dismisses itself after
        // one pick, so each opening adds a single contact.
        activity!!.runWithPermissions(Permission.READ_CONTACTS) {
            ContactPickerDialog().apply {
                listener = {
                    onBoardViewModel.addContact(it)
                    dismiss()
                }
            }.show(fragmentManager!!, "cpf")
        }
    }
}
