/*
 * Lists renewal plans and, on Next, opens the renew screen with the chosen plan's id. onCreate
 * starts fetchPlans and, on each userPlan update, observes availableRenewPlans, giving the adapter
 * only the plans whose id equals the user's current planId. The list layout and adapter are wired
 * in afterView, and onNextPressed reads the selection back from that adapter.
 */
package com.valsavik.flypx.presentation.ui.settings.renew

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.ui.BaseProgressFragment
import com.valsavik.flypx.presentation.ui.onboard.plan.PlanViewModel
import com.valsavik.flypx.presentation.ui.onboard.plan.pick.PlanAdapter
import kotlinx.android.synthetic.main.fragment_pick_plan.view.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlanSettingsFragment : BaseProgressFragment() {
    val viewModel: PlanViewModel by viewModel()
    val planAdapter: PlanAdapter by lazy { PlanAdapter() }

    override fun getViewId() = R.layout.fragment_pick_plan

    override fun afterView(view: View) {
        view.cards.layoutManager = LinearLayoutManager(view.context)
        view.cards.adapter = planAdapter
    }

    override fun onNextPressed() {
        // With no plan selected, the let block is skipped and Next leaves the screen unchanged.
        planAdapter.selectedPlan?.let {
            navController.navigate(
                R.id.action_planSettingsFragment_to_renewFragment,
                RenewFragmentArgs.Builder(it.id)
                    .build()
                    .toBundle()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.userPlan.observe(this) { chatPlan ->
            launch {
                try {
                    viewModel.availableRenewPlans.observe(viewLifecycleOwner, {
                        // Keep only the plans matching the user's current plan
                        planAdapter.items = it.filter { plan -> plan.id == chatPlan.planId }
                    })
                } catch (e: Exception) {
                    // An exception thrown while registering the plans observer is shown as a long
                    // toast with the exception text.
                    Toast.makeText(
                        activity,
                        e.toString(), Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Starts loading plans in the fragment's coroutine scope.
        launch { viewModel.fetchPlans() }
    }
}
