package com.valsavik.flypx.presentation.ui.settings.payment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R
import com.valsavik.flypx.api.CardService
import com.valsavik.flypx.api.NewCardAPI
import com.valsavik.flypx.api.request.GetAllCardRequest
import com.valsavik.flypx.api.response.GetAllCardResponse
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.onboard.OnboardViewModel
import com.valsavik.flypx.presentation.ui.onboard.plan.PlanViewModel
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
import java.io.IOException

class PaymentSettingsFragment : BaseViewFragment() {

    val viewModel: CardViewModel by viewModel()
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity; the
     * other two view models belong to this fragment only.
     */
    val onboardViewModel: OnboardViewModel by sharedViewModel()
    val planViewModel: PlanViewModel by viewModel()

    override fun getViewId() = R.layout.fragment_settings_payment

    override fun afterView(view: View) {
        launch {
            try {
                // The card lookup runs off the main thread. An error status or an unreachable
                // server is shown as a dialog.
                withContext(Dispatchers.IO) {
                    viewModel.getActiveUser()

                    viewModel.getAllCard()
               }
            } catch (e: HttpException) {
                context?.showErrorDialog(e)
            } catch (e: IOException) {
                context?.showErrorDialog(e)
            }
        }

        // Each new card list replaces the adapter's items. The observer stops with this fragment's
        // view.
        viewModel.cardList.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }

        view.findViewById<RecyclerView>(R.id.cards).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.cards).adapter = adapter
    }

    fun getAllCards(request: GetAllCardRequest) {
        val cardService = CardService()
        val client = cardService.getClient()
        // Throws NullPointerException when getClient() returns null.
        val api = client?.create(NewCardAPI::class.java)!!

        api.getCardList(request).enqueue(object : Callback<GetAllCardResponse> {
            // Retrofit calls onFailure only for network or conversion errors. An HTTP error status
            // still arrives in onResponse.
            override fun onFailure(call: Call<GetAllCardResponse>, t: Throwable) {
                // Loading the cards failed, leave the screen
                navController.navigateUp()
            }

            override fun onResponse(
                call: Call<GetAllCardResponse>,
                response: Response<GetAllCardResponse>
            ) {
                // Show the loaded cards; an HTTP error status has no body and leaves the screen
                response.body()?.let { adapter.setItems(it.response) } ?: navController.navigateUp()
            }

        })

    }


    // A null card opens the add-card screen empty, otherwise with the chosen card
    val adapter by lazy {
        NewCardAdapter {
            if (it == null) {
                navController.navigate(R.id.action_paymentSettingsFragment_to_addCardFragment)
            } else {
                val bundle = Bundle()
                // The card must be Parcelable to go into the bundle.
                bundle.putParcelable("card", it)
                navController.navigate(R.id.action_paymentSettingsFragment_to_addCardFragment, bundle)
            }
        }
    }
}
