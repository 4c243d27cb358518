/*
 * Renews a plan on one screen, paid either with a code or with a saved card plus its CVV.
 * afterView loads the plan named in the arguments through RenewViewModel, and the plan observer
 * copies its id and amount into fields that the card dialog and paymentCC read later. The card
 * list comes from CardViewModel on the IO dispatcher. Tapping a card opens a CVV dialog that leads
 * to renewWithCard. The code path goes onNextPressed to pay to renewPlanWithCode. RenewViewModel's
 * progress, error and Back-navigation events drive the spinner, the error dialog and the move to
 * the success screen.
 */
package com.valsavik.flypx.presentation.ui.settings.renew

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valsavik.flypx.R
import com.valsavik.flypx.api.CardService
import com.valsavik.flypx.api.NewCardAPI
import com.valsavik.flypx.api.request.GetAllCardRequest
import com.valsavik.flypx.api.response.GetAllCardResponse
import com.valsavik.flypx.event.EventObserver
import com.valsavik.flypx.event.NavigationAction
import com.valsavik.flypx.presentation.ui.BaseProgressFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.onboard.OnboardViewModel
import com.valsavik.flypx.presentation.ui.onboard.plan.PlanViewModel
import com.valsavik.flypx.presentation.ui.settings.payment.NewCardAdapter
import com.valsavik.flypx.presentation.ui.topup.card.CardViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class RenewFragment : BaseProgressFragment() {


    /**
     * Empty until afterView fills it on the IO dispatcher from the active user.
     */
    var userId = ""
    /**
     * Empty until the plan observer runs, so a card tapped before the plan arrives sends empty
     * plan values.
     */
    var planId = ""
    var planAmount = ""

    // A null card is the "add card" entry of the list
    val adapter by lazy {
        NewCardAdapter {
            if (it == null)
                navController.navigate(R.id.action_renewFragment_to_addCardFragment)
            else {
                // The card id goes as a string, and the plan fields are read at tap time, not when
                // the list was built.
                showDialog(it.cardNumber,userId,it.cardId.toString(),planAmount,planId)
            }
        }
    }

    val viewModel by viewModel<CardViewModel>()
    val onboardViewModel by sharedViewModel<OnboardViewModel>()
    val renewViewModel by viewModel<RenewViewModel>()
    val planViewModel by viewModel<PlanViewModel>()

    override fun getViewId() = R.layout.fragment_payment_plan

    override fun onNextPressed() {
        launch {
            pay()
        }

    }

    /**
     * The amount parameter is taken, but the Pay button passes the planAmount field to paymentCC
     * instead.
     */
    internal fun showDialog(cardNumber: String, userId: String, cardId: String, amount: String, planId: String) {


        val dialog = activity?.let { Dialog(it) }


        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Non-cancelable, so back presses and outside taps are ignored and only the two buttons
        // close it.
        dialog?.setCancelable(false)

        dialog?.setContentView(R.layout.custom_layout)

        val body = dialog?.findViewById<TextView>(R.id.txtViewTitle) as TextView

        val cvv = dialog?.findViewById<EditText>(R.id.cvv) as EditText

        val yesBtn = dialog?.findViewById<Button>(R.id.btnPay) as Button

        // Shows only the first and last four digits; for example, 1234567812345678 becomes 1234
        // XXXX XXXX 5678.
        body.text = cardNumber.take(4)+" XXXX XXXX "+cardNumber.takeLast(4)

        val noBtn = dialog?.findViewById<View>(R.id.btnCancel) as TextView

        yesBtn.setOnClickListener {

             // The CVV is read when Pay is tapped, and the dialog closes right away without
             // waiting for the renewal to finish.
             paymentCC(userId,cardId,planAmount,planId,cvv.text.toString())
            dialog?.dismiss()
        }

        noBtn.setOnClickListener { dialog?.dismiss() }

        dialog?.show()

    }

    override fun afterView(view: View) {

        arguments?.let {
            val args = RenewFragmentArgs.fromBundle(it)
            // Without a planId argument, no plan is loaded and the price, country and duration
            // views stay unset.
            args.planId?.let { id -> renewViewModel.initPlan(id) }
        }
        // Null lists are skipped, so the adapter keeps its last items.
        viewModel.cardList.observe(this){
            if(it != null)
                adapter.setItems(it)

        }
        launch {

            withContext(Dispatchers.IO){
                    // The user lookup finishes before getAllCard starts, because both run in order
                    // in the same IO block.
                    userId  = viewModel.getActiveUser().id.toString()
                viewModel.getAllCard()
            }
        }


        renewViewModel.progress.observe(this, EventObserver {
            showProgress(it)
        })

        renewViewModel.navigation.observe(this, EventObserver {
            // Only a Back action counts as success; any other navigation action is ignored here.
            if (it is NavigationAction.Back)
                showSuccess()
        })

        renewViewModel.error.observe(this, EventObserver {
            context?.let { ctx ->
                showErrorDialog(ctx, it.error!!)
            }

        })

        renewViewModel.plan.observe(this, {
            // On a null plan, toString on the null id and amount gives the text "null".
            planId =it?.id.toString()
            planAmount = it?.amount.toString()

            view.findViewById<TextView>(R.id.country).text = it?.alpha2

            view.findViewById<TextView>(R.id.plan_price).text =

                "${it?.amount} ${it?.currencyCode}"

            view.findViewById<TextView>(R.id.plan_days).text =
                resources.getQuantityString(R.plurals.day, it?.duration ?: 0, it?.duration)

        })

        renewViewModel.userChatPlan.observe(this, {
            launch {
            }
        })

        viewModel.selectedPaymentType.observe(this, {
            // Type 0 shows the card list and marks the card tab red. Any other value, null
            // included, shows the code field and marks the code tab red.
            if (it != null && it == 0) {
                view.findViewById<TextView>(R.id.card).setBackgroundResource(R.drawable.bg_red_rounded)

                view.findViewById<TextView>(R.id.card).setTextColor(Color.WHITE)

                view.findViewById<TextView>(R.id.card)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_card, 0, 0, 0)

                view.findViewById<RecyclerView>(R.id.cards).visibility = View.VISIBLE
                view.findViewById<EditText>(R.id.code_text).visibility = View.GONE

                view.findViewById<TextView>(R.id.code)
                    .setBackgroundResource(R.drawable.bg_gray_rounded)

                view.findViewById<TextView>(R.id.code).setTextColor(Color.WHITE)

                view.findViewById<TextView>(R.id.code)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_code, 0, 0, 0)


            } else {

                view.findViewById<TextView>(R.id.code)
                    .setBackgroundResource(R.drawable.bg_red_rounded)

                view.findViewById<TextView>(R.id.code).setTextColor(Color.WHITE)

                view.findViewById<TextView>(R.id.code)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_code, 0, 0, 0)


                view.findViewById<RecyclerView>(R.id.cards).visibility = View.GONE
                view.findViewById<EditText>(R.id.code_text).visibility = View.VISIBLE

                view.findViewById<TextView>(R.id.card)
                    .setBackgroundResource(R.drawable.bg_gray_rounded)

                view.findViewById<TextView>(R.id.card).setTextColor(Color.WHITE)

                view.findViewById<TextView>(R.id.card)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_card, 0, 0, 0)

            }
        })

        // The tabs only set the payment type; the selectedPaymentType observer above redraws both
        // tabs.
        view.findViewById<TextView>(R.id.code).setOnClickListener {
            viewModel.selectPayment(1)
        }
        view.findViewById<TextView>(R.id.card).setOnClickListener {
            viewModel.selectPayment(0)
        }

        // The layout manager and adapter are attached after the cardList observer, so early items
        // wait in the adapter until the list is shown.
        view.findViewById<RecyclerView>(R.id.cards).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.cards).adapter = adapter
        viewModel.cards.observe(this, {

        })
    }

    /**
     * Acts only when the code type (1) is selected; card payments start from the card dialog
     * instead.
     */
    private fun pay() {
        val selectedPaymentType = viewModel.selectedPaymentType.value
        if (selectedPaymentType != null && selectedPaymentType == 1) {
            val code = view!!.findViewById<EditText>(R.id.code_text).text.toString()
                // A code made only of whitespace counts as empty and shows a snackbar instead of a
                // request.
                if (code.trim().isBlank())
                    showSnackbar("Please enter the code")
                else
                    renewViewModel.renewPlanWithCode(code, view!!.findViewById<CheckBox>(R.id.checkBox).isChecked)
        }

    }

    /**
     * Fetches cards straight through Retrofit, bypassing CardViewModel, and puts the response list
     * into the same adapter.
     */
    fun getAllCards(request: GetAllCardRequest){

        val service: NewCardAPI? = CardService().client?.create(
            NewCardAPI::class.java
        )



        // Retrofit on Android delivers these callbacks on the main thread, so the adapter can be
        // updated here.
        service!!.getCardList(request).enqueue(object : Callback<GetAllCardResponse> {
            override fun onResponse(
                call: Call<GetAllCardResponse?>,
                response: Response<GetAllCardResponse?>
            ) {
                val cards =   response.body()!!
                adapter.setItems(cards.response)
            }

            override fun onFailure(call: Call<GetAllCardResponse?>, t: Throwable) {
            }
        })

    }


    /**
     * Runs in the fragment's coroutine scope, so the renewal request can outlive the dialog that
     * started it.
     */
    fun paymentCC(userId:String,cardId:String,amount:String,planId:String,cvv: String) {

        launch {
            try {
               // The checkbox state is sent as the auto-renew flag; if the view is already gone it
               // counts as false.
               val renew =  view?.findViewById<CheckBox>(R.id.checkBox)
                renewViewModel.renewWithCard(planId,cardId, renew?.isChecked ?: false,cvv,"CREDIT")
            } catch (ex: HttpException) {
                // The error dialog is shown only while the fragment is attached to an activity;
                // other exception types are not caught here.
                if (activity != null)
                    showErrorDialog(requireActivity(), ex)
            }

        }

    }

    /**
     * Called only from the Back navigation event of RenewViewModel.
     */
    private fun showSuccess() {
        Navigation.findNavController(requireView()).navigate(R.id.action_renewFragment_to_renewPlanSuccessFragment)
    }

}
