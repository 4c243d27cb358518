/*
 * Lets the user pay for a phone top-up either with a saved card or with a typed code. afterView
 * starts loading the cards, fills in the phone and operator from the navigation arguments, and
 * shows the plan's amount, a 1.5% fee and the total. The selectedPaymentType value in
 * CardViewModel is the shared state. The two tabs set it, its observer swaps the card list and
 * code field, and pay() reads it to choose the TopupViewModel call. A successful payment passes
 * the returned id to the details screen.
 */
package com.valsavik.flypx.presentation.ui.topup.card

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.topup.TopupViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import java.io.IOException

class PickCardFragment: BaseViewFragment() {

    /**
     * Throws on first access if the fragment was opened without an arguments bundle.
     */
    val args by lazy { PickCardFragmentArgs.fromBundle(arguments!!) }
    /**
     * The adapter passes null for its add-card entry, which opens the add-card screen. Clicking a
     * real card does nothing here, and pay() reads the choice later through selectedCard.
     */
    val adapter by lazy { CardAdapter { if (it == null) navController.navigate(R.id.action_pickCardFragment_to_addCardFragment) } }
    val viewModel by viewModel<CardViewModel>()
    val topupViewModel by viewModel<TopupViewModel>()

    override fun getViewId(): Int = R.layout.fragment_topup_cards

    override fun afterView(view: View) {
        // Load failures only show a dialog, and only while the fragment is attached to a context.
        // The list stays as the cards LiveData last held it.
        launch {
            try {
                viewModel.cards()
            } catch (e: HttpException) {
                context?.let {
                    showErrorDialog(it, e)
                }
            } catch (e: IOException) {
                context?.let {
                    showErrorDialog(it, e)
                }
            }
        }

        view.findViewById<TextView>(R.id.phone).text = args.phone
        view.findViewById<TextView>(R.id.operator).text = args.operatorId

        // Each plan emission rewrites the labels and replaces the pay listener rather than adding
        // a second one.
        topupViewModel.planById(args.planId).observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.amount).text = String.format("$%.2f", it.amount)
            // The fee is 1.5% of the amount. For example, an amount of 10.00 shows "$0.15" here
            // and "Pay $10.15" on the button.
            view.findViewById<TextView>(R.id.fee).text = String.format("$%.2f", it.amount * 0.015)
            view.findViewById<Button>(R.id.pay).text = String.format("Pay $%.2f", it.amount * 1.015)

            view.findViewById<Button>(R.id.pay).setOnClickListener {
                launch {
                    pay()
                }
            }
        }

        // 0 = pay with a saved card, anything else = pay with a code
        viewModel.selectedPaymentType.observe(viewLifecycleOwner) {
            // Both branches restyle both tabs, so the highlight stays correct whichever tab was
            // active before.
            if (it == 0) {
                view.findViewById<TextView>(R.id.card).setBackgroundResource(R.drawable.bg_red_rounded)
                view.findViewById<TextView>(R.id.card).setTextColor(Color.WHITE)
                view.findViewById<TextView>(R.id.card).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_card, 0, 0, 0)
                view.findViewById<RecyclerView>(R.id.cards).visibility = View.VISIBLE
                view.findViewById<EditText>(R.id.code_text).visibility = View.GONE

                view.findViewById<TextView>(R.id.code).setBackgroundResource(R.drawable.bg_gray_rounded)
                view.findViewById<TextView>(R.id.code).setTextColor(requireContext().resources.getColor(R.color.ding_text))
                view.findViewById<TextView>(R.id.code).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_code_gray, 0, 0, 0)
            } else {
                view.findViewById<TextView>(R.id.code).setBackgroundResource(R.drawable.bg_red_rounded)
                view.findViewById<TextView>(R.id.code).setTextColor(Color.WHITE)
                view.findViewById<TextView>(R.id.code).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_code, 0, 0, 0)
                view.findViewById<RecyclerView>(R.id.cards).visibility = View.GONE
                view.findViewById<EditText>(R.id.code_text).visibility = View.VISIBLE

                view.findViewById<TextView>(R.id.card).setBackgroundResource(R.drawable.bg_gray_rounded)
                view.findViewById<TextView>(R.id.card).setTextColor(requireContext().resources.getColor(R.color.ding_text))
                view.findViewById<TextView>(R.id.card).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_card_gray, 0, 0, 0)
            }
        }

        // The code tab maps to 1 and the card tab to 0, which are the values the observer and
        // pay() test.
        view.findViewById<TextView>(R.id.code).setOnClickListener {
            viewModel.selectPayment(1)
        }

        view.findViewById<TextView>(R.id.card).setOnClickListener {
            viewModel.selectPayment(0)
        }

        view.findViewById<RecyclerView>(R.id.cards).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.cards).adapter = adapter
        // Replaces the adapter's items on each emission, including emissions that follow the load
        // started above.
        viewModel.cards.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }
    }

    /**
     * Called from the pay button. The progress bar is shown before any validation, so it also
     * flashes briefly when the input is missing.
     */
    suspend fun pay() {
        val progress = view?.findViewById<ProgressBar>(R.id.progress)
        progress?.isVisible = true
        try {
            // Only the value 1 takes the code path. A value of 0, or no value yet, falls through
            // to the saved-card path.
            if (viewModel.selectedPaymentType.value == 1) {
                // The code is trimmed first, so input made only of spaces counts as blank and is
                // rejected without a network call.
                val code = requireView().findViewById<EditText>(R.id.code_text).text.toString().trim()
                if (code.isBlank()) {
                    showSnackbar("Please enter the code")
                } else {
                    showSuccess(topupViewModel.createTopupByCode(args.contactId, args.phone, code, args.planId))
                }
            } else {
                if (adapter.selectedCard == null)
                    showSnackbar("Please select a card")
                else
                    showSuccess(topupViewModel.createTopup(args.contactId, args.phone, adapter.selectedCard!!.id, args.planId))
            }
        } catch (e: HttpException) {
            activity?.let {
                showErrorDialog(it, e)
            }
        } catch (e: IOException) {
            activity?.let {
                showErrorDialog(it, e)
            }
        }
        // The view is looked up again because it may be gone after the suspending call; the bar is
        // hidden after success, validation messages, HttpException and IOException alike.
        view?.findViewById<ProgressBar>(R.id.progress)?.isVisible = false
    }

    /**
     * Takes the top-up id returned by createTopup or createTopupByCode. The generated Directions
     * class is used only to build the arguments bundle with showSuccess set to true, and
     * navigation goes by the raw action id with that bundle.
     */
    private fun showSuccess(id: String) {
        val action = PickCardFragmentDirections.actionPickCardFragmentToTopupDetailsFragment(id)
        action.showSuccess = true
        navController.navigate(R.id.action_pickCardFragment_to_topupDetailsFragment, action.arguments)
    }

}
