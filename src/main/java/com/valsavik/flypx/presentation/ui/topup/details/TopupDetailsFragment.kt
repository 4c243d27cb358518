/*
 * Shows one top-up, picked by the id in the fragment arguments, and lets the user repeat it. The
 * view model's LiveData for that id fills the name, phone, date, amount and status fields. The
 * success banner depends only on the showSuccess argument. The repeat button first awaits the plan
 * lookup for the contact's number and only then navigates to card picking. It passes the same plan
 * id, number and contact id.
 */
package com.valsavik.flypx.presentation.ui.topup.details

import android.view.View
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.topup.TopupViewModel
import com.valsavik.flypx.util.toLongDateTimeString
import com.valsavik.flypx.util.toNational
import kotlinx.android.synthetic.main.fragment_topup_details.view.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import java.io.IOException

class TopupDetailsFragment : BaseViewFragment() {
    override fun getViewId() = R.layout.fragment_topup_details
    val viewModel: TopupViewModel by viewModel()

    override fun afterView(view: View) {
        // With no arguments bundle nothing is bound and no observer is registered, so the layout
        // keeps its defaults.
        arguments?.let {
            val args = TopupDetailsFragmentArgs.fromBundle(it)
            view.success.visibility = if (args.showSuccess) View.VISIBLE else View.GONE

            // The observer is tied to the view's lifecycle, so it stops when the view is
            // destroyed. Each emission rebinds every field and replaces the repeat click listener.
            viewModel.topupById(args.topupId).observe(viewLifecycleOwner) { topup ->
                view.name.text = topup.contactName
                view.phone.text = topup.contactNumber.toNational()
                view.date.text = topup.createdTs.toLongDateTimeString()
                // The dollar sign is literal because a template needs a name after it. For
                // example, 7.5 becomes "$7.50". The default locale may change the decimal
                // separator.
                view.amount.text = "$%.2f".format(topup.amount)
                // For example, "PENDING" becomes "Pending". Both steps use the default locale.
                view.status.text =
                    topup.status.toLowerCase().capitalize()

                view.repeat.setOnClickListener { launch {
                    // The card screen reads the top-up's plan from the store; a failed load shows
                    // a dialog and stays here
                    try {
                        // The return value is unused. The call only has to finish without throwing
                        // before navigation runs.
                        viewModel.planByNumber(topup.contactNumber)
                    } catch (e: HttpException) {
                        // Only HTTP and I/O failures are caught here; any other exception escapes
                        // the coroutine.
                        context?.showErrorDialog(e)
                        return@launch
                    } catch (e: IOException) {
                        context?.showErrorDialog(e)
                        return@launch
                    }
                    // This is reached only after the plan lookup returned normally.
                    navController.navigate(
                        R.id.action_topupDetailsFragment_to_pickCardFragment,
                        TopupDetailsFragmentDirections
                            .actionTopupDetailsFragmentToPickCardFragment(
                                topup.topupPlanId,
                                topup.contactNumber,
                                "",
                                topup.contactId
                            ).arguments
                    )
                } }
            }
        }
    }
}
