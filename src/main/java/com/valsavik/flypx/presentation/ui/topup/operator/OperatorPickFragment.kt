/*
 * Shows a two-column grid of operators for one phone number, titled with the contact's name.
 * Tapping an operator opens the plan screen with that operator id, the phone and the contact id.
 * afterView first waits in a coroutine for TopupViewModel to load plans by number. Only then does
 * it start observing the operators list.
 */
package com.valsavik.flypx.presentation.ui.topup.operator

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseActivity
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.topup.TopupViewModel
import kotlinx.android.synthetic.main.fragment_topup_operator.view.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import java.io.IOException

class OperatorPickFragment : BaseViewFragment() {
    val viewModel by viewModel<TopupViewModel>()

    /**
     * Read lazily, so the bundle is parsed on first use; the `!!` throws if the fragment was given
     * no arguments.
     */
    val args by lazy { OperatorPickFragmentArgs.fromBundle(arguments!!) }

    val adapter by lazy {
        OperatorAdapter { item ->
            navController.navigate(
                R.id.topupPlan,
                OperatorPickFragmentDirections.actionOperatorPickFragmentToTopupPlan(
                    item.operatorId,
                    args.phone,
                    args.contactId
                ).arguments
            )
        }
    }

    override fun getViewId() = R.layout.fragment_topup_operator

    override fun afterView(view: View) {
        (activity as BaseActivity).supportActionBar?.title = args.contactName
        (activity as BaseActivity).supportActionBar?.subtitle = null

        view.cards.layoutManager = GridLayoutManager(context, 2)
        view.cards.adapter = adapter

        // Taken before the coroutine suspends, so the observer is bound to the view that existed
        // when afterView ran.
        val owner = viewLifecycleOwner
        launch {
            // Load the plans for this number before showing its operators; a failed load shows a
            // dialog
            try {
                viewModel.planByNumber(args.phone)
            } catch (e: HttpException) {
                context?.showErrorDialog(e)
            } catch (e: IOException) {
                context?.showErrorDialog(e)
            }
            // Reached after a successful load or a caught HTTP or IO error; any other exception
            // ends the coroutine before observing starts.
            viewModel.operators.observe(owner) { items ->
                // One tile per operator: the list holds every plan of every operator
                adapter.items = items.distinctBy { it.operatorId }
            }
        }
    }
}
