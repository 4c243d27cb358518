/*
 * Lists the plans of one operator in a two-column grid. Tapping a plan navigates to card selection
 * with the plan id, plus the phone, operator id and contact id passed in. The grid is refilled
 * each time the view model's plans for that operator change.
 */
package com.valsavik.flypx.presentation.ui.topup.plan

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.presentation.ui.topup.TopupViewModel
import kotlinx.android.synthetic.main.fragment_topup_plans.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlanPickFragment : BaseViewFragment() {
    val viewModel by viewModel<TopupViewModel>()

    /**
     * Parsed on first use; the `!!` throws if no argument bundle was set.
     */
    val args by lazy { PlanPickFragmentArgs.fromBundle(arguments!!) }

    val adapter by lazy {
        PlanAdapter { plan ->
            navController.navigate(
                R.id.action_topupPlan_to_pickCardFragment,
                PlanPickFragmentDirections.actionTopupPlanToPickCardFragment(
                    plan.id,
                    args.phone,
                    args.operatorId,
                    args.contactId
                ).arguments
            )
        }
    }

    override fun getViewId() = R.layout.fragment_topup_plans

    override fun afterView(view: View) {
        view.cards.layoutManager = GridLayoutManager(context, 2)
        view.cards.adapter = adapter

        // Observed with the view as owner, so updates stop when the view is destroyed.
        viewModel.plansByOperator(args.operatorId).observe(viewLifecycleOwner) { plans ->
            adapter.items = plans
        }
    }
}
