/*
 * Onboarding screen where the user picks a plan. Plans are fetched in onCreate and pushed into the
 * adapter through the plans observer, and afterView attaches the adapter to the list. On next, the
 * chosen plan id is stored in the activity's OnboardViewModel. A free plan is then activated and
 * the app goes to the main screen, while a paid plan goes to payment.
 */
package com.valsavik.flypx.presentation.ui.onboard.plan.pick

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.ui.BaseProgressFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.onboard.OnboardActivity
import com.valsavik.flypx.presentation.ui.onboard.OnboardViewModel
import com.valsavik.flypx.presentation.ui.onboard.plan.PlanViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlanPickFragment : BaseProgressFragment() {
    override fun getViewId() = R.layout.fragment_pick_plan

    val viewModel: PlanViewModel by viewModel()
    /**
     * The cast requires the host to be OnboardActivity; sharing its view model lets later steps
     * read planId.
     */
    val onBoardViewModel: OnboardViewModel by lazy { (activity as OnboardActivity).viewModel }

    val planAdapter: PlanAdapter by lazy {
        PlanAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetching starts once per fragment creation, and each plans emission replaces the adapter
        // items, which resets the selection.
        launch {
            viewModel.fetchPlans()
        }
        viewModel.plans.observe(this@PlanPickFragment) {
            planAdapter.items = it
        }
    }

    override fun afterView(view: View) {
        activity?.let { it.title = it.resources.getString(R.string.select_a_plan) }
        view.findViewById<RecyclerView>(R.id.cards).layoutManager =
            LinearLayoutManager(view.context)
        view.findViewById<RecyclerView>(R.id.cards).adapter = planAdapter
    }

    override fun onNextPressed() {
        // If nothing is selected, for example before any plans arrive, pressing next does nothing.
        planAdapter.selectedPlan?.let {
            onBoardViewModel.planId = it.id
            // Free plans are activated directly; paid plans go to payment.
            if (it.amount == 0f) {
                showProgress(true)
                launch {
                    try {
                        onBoardViewModel.buyTrialPlan()
                        navController.navigate(R.id.action_planPickFragment_to_mainActivity)
                    } catch (e: Exception) {
                        context?.run {
                            showErrorDialog(this, e)
                        }
                    } finally {
                        // The progress indicator is hidden after both success and failure.
                        showProgress(false)
                    }
                }
            } else {
                navController.navigate(R.id.action_planPickFragment_to_paymentFragment)
            }
        }

    }
}
