/*
 * Lets the user pay for the plan chosen during onboarding, either with a saved card or with a
 * code. afterView wires LiveData observers: the card list fills the adapter, the plan fills the
 * plan fields and labels, and the payment type switches which tab and inputs are shown. Tapping a
 * card opens a CVV dialog that calls paymentCC, while the code path runs from onNextPressed
 * through pay. Both paths buy through OnboardViewModel and then navigate to the success screen.
 * The plan fields and userId are shared state that fills in asynchronously, so they hold empty
 * strings until the observers and coroutine in afterView have run.
 */
package com.valsavik.flypx.presentation.ui.onboard.plan.payment

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R
import com.valsavik.flypx.api.CardService
import com.valsavik.flypx.api.NewCardAPI
import com.valsavik.flypx.api.request.GetAllCardRequest
import com.valsavik.flypx.api.response.GetAllCardResponse
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.presentation.ui.BaseProgressFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.onboard.OnboardViewModel
import com.valsavik.flypx.presentation.ui.onboard.plan.PlanViewModel
import com.valsavik.flypx.presentation.ui.onboard.plan.success.SuccessPaymentFragmentArgs
import com.valsavik.flypx.presentation.ui.settings.payment.NewCardAdapter
import com.valsavik.flypx.presentation.ui.topup.card.CardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class PaymentFragment : BaseProgressFragment() {
    /**
     * Set in afterView from the active user, then handed to showDialog when a card is tapped.
     */
    var  userId:String  =""
    /**
     * The plan observer in afterView writes these three fields and both payment paths read them;
     * if the observed plan is null, toString on the null value stores the text "null".
     */
    var   planId:String =""
    var   planAmount:String =""
    var   planName:String =""
    /**
     * Lazy, so one adapter instance serves the RecyclerView and getAllCards. A null item from its
     * click callback goes to adding a card, and any other item opens the CVV dialog for that card.
     */
    val adapter: NewCardAdapter by lazy {
        NewCardAdapter {

            if (it==null){
                getNavController().navigate(R.id.action_paymentFragment_to_addCardFragment2)
            }else {


                showDialog(it.cardNumber,userId,it.cardId.toString(),planAmount,planId)
            }
        }
    }

    /**
     * getViewModel scopes this one and PlanViewModel to the fragment, while getSharedViewModel
     * returns the activity's OnboardViewModel, so the plan id chosen on earlier onboarding screens
     * is readable here.
     */
    val viewModel: CardViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }
    val onboardViewModel: OnboardViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel() }

    val planViewModel: PlanViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    override fun getViewId(): Int = R.layout.fragment_payment_plan

    /**
     * Only code payment acts on this button; pay ignores it while the card tab is selected.
     */
    override fun onNextPressed() {
        launch {
            pay()
        }
    }

    private suspend fun pay() {
        // Progress is hidden after the try/catch, so it closes on both success and failure.
        showProgress(true)
        try {
            // 1 is the code tab; card payments start from the card's CVV dialog instead.
            if (viewModel.selectedPaymentType.value?.toInt() == 1) {
                val code = requireView().findViewById<EditText>(R.id.code_text).text.toString()
                // A blank code only shows a snackbar and sends no request.
                if (code.isBlank()) showSnackbar("Please enter the code")
                else showSuccess(onboardViewModel.buyWithCode(planAmount, false, code, planName, planId))
            }
        } catch (e: Exception) {
            this.activity?.let { showErrorDialog(it, e) }
        }
        showProgress(false)
    }

    /**
     * Passes only the bought plan's id to the success screen, through the generated navigation
     * args bundle.
     */
    private fun showSuccess(chatPlan: ChatPlan) {
        getNavController().navigate(
            R.id.action_paymentFragment_to_successPaymentFragment,
            SuccessPaymentFragmentArgs.Builder(chatPlan.id).build().toBundle()
        )

    }
    override fun afterView(view: View) {
        activity?.title = activity?.resources?.getString(R.string.payment)

        // Observing with the fragment as owner stops updates once the fragment is destroyed.
        viewModel.cardList.observe(this) {
            it?.let { list -> adapter.setItems(list) }
        }

        launch {
            // A failed card load is caught here, so the user lookup below still runs.
            try {

                viewModel.getAllCard()

            } catch (e: Exception) {
                context?.let { showErrorDialog(it, e) }
            }
            withContext(Dispatchers.IO) {




                // The user lookup runs on the IO dispatcher, and only after it returns is userId
                // set.
                val user = viewModel.getActiveUser()

                userId = user.id.toString()



            }
        }
        // The plan id comes from the shared onboarding view model.
        planViewModel.planById(onboardViewModel.planId).observe(this){
            planId = it?.id.toString()
            planAmount=it?.amount.toString()
            planName=it?.id.toString()



            view.findViewById<TextView>(R.id.country).text = it?.alpha2
            view.findViewById<TextView>(R.id.plan_price).text = "${it?.amount} ${it?.currencyCode}"
            // The plural form follows duration, so 1 picks the singular "day" wording, and a
            // missing plan falls back to 0.
            view.findViewById<TextView>(R.id.plan_days).text = resources.getQuantityString(R.plurals.day, it?.duration ?: 0, it?.duration)
        }

        // 0 selects card payment, any other value selects code payment
        viewModel.selectedPaymentType.observe(this) {
            // A null type gives a null toInt result, which falls to else and shows the code tab.
            when (it?.toInt()) {
                0 -> {
                    view.findViewById<TextView>(R.id.card).setBackgroundResource(R.drawable.bg_red_rounded)
                    view.findViewById<TextView>(R.id.card).setTextColor(Color.WHITE)
                    view.findViewById<TextView>(R.id.card).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_card, 0, 0, 0)
                    view.findViewById<RecyclerView>(R.id.cards).visibility = View.VISIBLE
                    view.findViewById<CheckBox>(R.id.checkBox).visibility = View.VISIBLE
                    view.findViewById<EditText>(R.id.code_text).visibility = View.GONE
                    view.findViewById<TextView>(R.id.code).setBackgroundResource(R.drawable.bg_gray_rounded)
                    view.findViewById<TextView>(R.id.code).setTextColor(Color.WHITE)
                    view.findViewById<TextView>(R.id.code).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_code, 0, 0, 0)
                }
                else -> {
                    view.findViewById<TextView>(R.id.code).setBackgroundResource(R.drawable.bg_red_rounded)
                    view.findViewById<TextView>(R.id.code).setTextColor(Color.WHITE)
                    view.findViewById<TextView>(R.id.code).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_code, 0, 0, 0)
                    view.findViewById<RecyclerView>(R.id.cards).visibility = View.GONE
                    view.findViewById<EditText>(R.id.code_text).visibility = View.VISIBLE
                    view.findViewById<CheckBox>(R.id.checkBox).visibility = View.GONE
                    view.findViewById<TextView>(R.id.card).setBackgroundResource(R.drawable.bg_gray_rounded)
                    view.findViewById<TextView>(R.id.card).setTextColor(Color.WHITE)
                    view.findViewById<TextView>(R.id.card).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_card, 0, 0, 0)
                }
            }
        }
        // The tabs only change selectedPaymentType, and the observer above then restyles the
        // views.
        view.findViewById<TextView>(R.id.code).setOnClickListener {
            viewModel.selectPayment(1)
        }
        view.findViewById<TextView>(R.id.card).setOnClickListener {
            viewModel.selectPayment(0)
        }

        view.findViewById<RecyclerView>(R.id.cards).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.cards).adapter = adapter


    }

    /**
     * Builds a non-cancelable, untitled dialog for entering a CVV before a card payment; the cast
     * views come from the custom_layout resource.
     */
    fun showDialog(cardNumber:String,userId:String,cardId:String,amount:String,planId:String){
        val dialog = this.activity?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.custom_layout)


        val txtViewTitle = dialog?.findViewById(R.id.txtViewTitle) as TextView

        val cvv = dialog?.findViewById(R.id.cvv) as EditText
        val btnPay = dialog?.findViewById(R.id.btnPay) as Button

        // Masks the middle digits, e.g. "1234567890123456" shows as "1234 XXXX XXXX 3456".
        txtViewTitle.setText(cardNumber.take(4)+" XXXX XXXX "+cardNumber.takeLast(4))
        val btnCancel = dialog?.findViewById(R.id.btnCancel) as TextView
        btnPay.setOnClickListener {


            // paymentCC starts its own coroutine, so the dialog closes at once without waiting for
            // the payment result.
            paymentCC(userId,cardId,planAmount,planId,cvv.getText().toString());
            dialog.dismiss()
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }


    /**
     * Builds a Retrofit client through CardService, creates the NewCardAPI interface and enqueues
     * the card list request. The response body's list goes to the adapter in the callback.
     */
    fun getAllCards(request: GetAllCardRequest){

        val cardService: CardService = CardService()
        val client: Retrofit? = cardService?.getClient()

        val apiInterface = client?.create(NewCardAPI::class.java)

        val call = apiInterface!!.getCardList(request)

        call.enqueue(object : Callback<GetAllCardResponse> {
            override fun onResponse(
                call: Call<GetAllCardResponse>,
                response: Response<GetAllCardResponse>
            ) {
                val body = response.body()!!
                adapter.setItems(body.response)

            }

            override fun onFailure(call: Call<GetAllCardResponse>, t: Throwable) {

            }
        })

    }
    /**
     * Launches a coroutine that buys the plan by card with the entered CVV, a fixed true flag, an
     * empty string argument and the "CREDIT" type.
     */
    fun paymentCC(userId:String,cardId:String,amount:String,planId:String,cvv:String){
        launch {
            try {

                // On success the app goes to the success screen with the bought plan's id; a
                // failure shows an error dialog.
                val chatPlan: ChatPlan =
                    onboardViewModel.buyWithCard(planAmount, true, cardId, cvv, "", planId, "CREDIT")
                showSuccess(chatPlan)

            } catch (e: Exception) {
                this@PaymentFragment.activity?.let { showErrorDialog(it, e) }
            }
        }
    }



}
