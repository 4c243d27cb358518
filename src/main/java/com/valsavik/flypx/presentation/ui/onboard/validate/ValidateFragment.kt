/*
 * Validates the phone number passed in the navigation arguments using a code that the user types
 * or that arrives by an in-app broadcast while the fragment is resumed. Both sources feed
 * ValidateViewModel.code, and the observer on that event runs completeValidate. completeValidate
 * submits the code, then opens the main activity if the user has active plans, or otherwise the
 * plan picker. The receiver is registered in onResume and unregistered in onPause, so those two
 * calls must stay paired.
 */
package com.valsavik.flypx.presentation.ui.onboard.validate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.ui.BaseProgressFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.main.home.SharedPreferenceHelper
import com.valsavik.flypx.util.e
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textfield.TextInputEditText

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class ValidateFragment : BaseProgressFragment() {

    private val viewModel by viewModel<ValidateViewModel>()

    /**
     * Kept in a field so that onPause unregisters the same instance that onResume registered.
     */
    private var smsBroadcastReceiver: BroadcastReceiver? = null

    override fun getViewId() = R.layout.fragment_phone_validate

    override fun afterView(view: View) {

        // With no arguments no observers are attached, so codes set later never reach
        // completeValidate.
        arguments?.let {
            val args = ValidateFragmentArgs.fromBundle(it)

            viewModel.phoneNumber(args.phoneNumber)
            viewModel.phoneNumber.observe(viewLifecycleOwner, Observer {
                view.findViewById<TextView>(R.id.contact).text = it
            })

            // Typed and broadcast codes both arrive here. The field is overwritten only when it
            // differs, so a typed code leaves the field alone and a broadcast code fills it in.
            viewModel.code.observe(viewLifecycleOwner, Observer {
                if (view.findViewById<TextInputEditText>(R.id.code).text.toString() != it) {
                    view.findViewById<TextInputEditText>(R.id.code).setText(it)
                }
                // Each emission starts a validation attempt, including a repeated submit of the
                // same code.
                completeValidate(it)
            })
        }
    }

    override fun onNextPressed() {
        val code: String = view?.findViewById<TextInputEditText>(R.id.code)!!.text.toString()
        // The typed code goes through the view model rather than straight to completeValidate, so
        // both input paths share the observer.
        viewModel.code(code)
    }

    override fun onResume() {
        super.onResume()

        val intentFilter = IntentFilter()
        intentFilter.addAction(SMSBroadcastReceiver.SMSCODE_ACTION)

        //set broadcast receiver

        smsBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                if (intent != null) {
                    // An intent without the code extra is ignored.
                    val message: String? = intent.getStringExtra(SMSBroadcastReceiver.SMSCODE_CODE)
                    message?.let { viewModel.code(it) }
                }
            }
        }
        // Not exported: only SMSBroadcastReceiver, inside this app, sends the code action.
        if (Build.VERSION.SDK_INT >= 33) this.activity?.registerReceiver(smsBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        else this.activity?.registerReceiver(smsBroadcastReceiver, intentFilter)

        // Starts the Play services SMS Retriever again on every resume.
        val task = SmsRetriever.getClient(requireActivity()).startSmsRetriever()
        task.addOnSuccessListener { }
        task.addOnFailureListener { }


    }

    override fun onPause() {
        super.onPause()
        // A new receiver is created on each resume, so skipping this would leave the old one
        // registered with the activity.
        this.activity?.unregisterReceiver(smsBroadcastReceiver)
    }


    private fun completeValidate(code: String) {
        // requireArguments throws IllegalStateException if the fragment has no arguments.
        val args = ValidateFragmentArgs.fromBundle(requireArguments())
        val shared = activity?.let { SharedPreferenceHelper(it) }
        // The number is saved before the server call, so it stays stored even when validation
        // fails.
        shared?.saveUpdateNumber(args.phoneNumber)

        launch {
            showProgress(true)
            try {
                viewModel.validateCompleteValidate(args, code)
                // The active-plan check runs only after validation returns without throwing.
                if (viewModel.haveActivePlans()) {
                    navController.navigate(R.id.action_validateFragment_to_mainActivity)
                    // Finishing the activity means Back does not return to this onboarding screen.
                    activity?.finish()
                } else {
                    navController.navigate(R.id.action_validateFragment_to_planPickFragment)
                }
            } catch (e: Exception) {
                // Any Exception is shown in a dialog and logged rather than rethrown.
                context?.let { it.showErrorDialog(e) }
                e(this, "Error while validating", e)
            }
            // This is reached after both success and a caught error, so the progress indicator is
            // always hidden in those cases.
            showProgress(false)
        }
    }

}
