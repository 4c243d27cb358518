/*
 * Shows the plan details screen and moves the user on from onboarding. Pressing next opens the
 * main activity. completeValidate first stores the phone number taken from the fragment arguments
 * in shared preferences. It then shows progress and launches a coroutine that asks the view model
 * whether the user has active plans. With active plans it opens the main activity and finishes the
 * host activity; without them it opens the plan pick screen. Any exception shows an error dialog
 * and is logged.
 */
package com.valsavik.flypx.presentation.ui.onboard.validate

import android.content.BroadcastReceiver
import android.view.View
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.ui.BaseProgressFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.main.home.SharedPreferenceHelper
import com.valsavik.flypx.util.e
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlanDetailsFragment : BaseProgressFragment() {

    /**
     * Resolved from Koin on first access; NONE skips locking, so this is only correct while every
     * access happens on one thread.
     */
    private val viewModel: ValidateViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    private var smsBroadcastReceiver: BroadcastReceiver? = null

    override fun getViewId() = R.layout.fragment_plan_details

    override fun onNextPressed() {
        val action = PlanDetailsFragmentDirections
            .actionPlanDetailsFragmentToMainActivity()
         navController.navigate(action)
    }

    override fun afterView(view: View) { }

    private fun completeValidate(code: String){
        // requireArguments throws if the fragment was created without arguments, so the phone
        // number must have been passed in.
        val arg = ValidateFragmentArgs.fromBundle(requireArguments())
        activity?.let{ host ->
            val prefs = SharedPreferenceHelper(host)
            prefs.saveUpdateNumber(arg.phoneNumber)
        }

        // The progress indicator is hidden after either navigation branch or a caught
        // failure.
        launch {
            showProgress(true)
            try {
                if (viewModel.haveActivePlans()){
                    //Finish Validate
                    navController.navigate(R.id.action_validateFragment_to_mainActivity)
                    // Finishing the host stops Back from returning to the onboarding screens once
                    // the main activity is shown.
                    activity?.finish()
                }else{
                    //Navigate to PlanPick Screen
                    navController.navigate(R.id.action_validateFragment_to_planPickFragment)
                }
            } catch (e: Exception) {
                // context is null after detach, in which case only the log entry is made.
                context?.showErrorDialog(e)
                e("Error while validating", e)
            }
            showProgress(false)
        }
    }
}
