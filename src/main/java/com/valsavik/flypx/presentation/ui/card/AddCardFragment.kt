/*
 * Lets the user enter, edit or delete a payment card along with its billing details. When the
 * arguments carry a Card with an id, afterView fills the form with a masked number and the stored
 * address, keeps cardId and cardNumber, and shows the delete button; otherwise the delete button
 * is hidden. Pressing next runs addCard, which checks the expiry, the card through Stripe's Card
 * model and several required text fields. It then loads the active user on the IO dispatcher and
 * submits an AddNewCardRequest through CardViewModel. Deletion also goes through the view model,
 * and an observer on deleteResponse closes the screen; userId, userNumber, cardId and cardNumber
 * are the state shared between these steps.
 */
package com.valsavik.flypx.presentation.ui.card

import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner

import com.valsavik.flypx.R
import com.valsavik.flypx.api.CardService
import com.valsavik.flypx.api.NewCardAPI
import com.valsavik.flypx.api.request.AddNewCardRequest
import com.valsavik.flypx.api.request.DeleteCardRequest
import com.valsavik.flypx.api.response.AddNewCardResponse
import com.valsavik.flypx.api.response.Card
import com.valsavik.flypx.api.response.DeleteCardResponse
import com.valsavik.flypx.presentation.ui.BaseProgressFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.topup.card.CardViewModel
import com.valsavik.flypx.util.FourDigitCardFormatWatcher
import com.valsavik.flypx.util.TwoDigitsCardTextWatcher
import com.valsavik.flypx.util.hideKeyboard
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.viewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException

class AddCardFragment : BaseProgressFragment() {
    var isPrimary = 0
    /**
     * Filled from the active user just before each add or delete request is built, so they reflect
     * the user at the moment of the request.
     */
    var userNumber: String = ""
    var userId: String = ""
    /**
     * Stays empty for a new card; afterView sets both from the edited card, and cardNumber
     * replaces the masked number when the form is submitted.
     */
    var cardId: String = ""
    var cardNumber: String = ""

    val viewModel: CardViewModel by viewModel()

    /**
     * Does nothing when the fragment has no view yet, since addCard reads every input from it.
     */
    override fun onNextPressed() {
        view?.let { addCard(it) }
    }

    override fun afterView(view: View) {
        if (arguments != null) {
            // When arguments exist but hold no "card" entry, the !! throws.
            val card = requireArguments().getParcelable<Card>("card")!!
            if (card.cardId != null) {
                // Shows only the first and last four digits, e.g. "4242424242424242" becomes "4242
                // XXXX XXXX 4242"; because this text contains "X", addCard later sends the stored
                // cardNumber instead.
                requireView().findViewById<EditText>(R.id.card).setText(
                    card.cardNumber.take(4) + " XXXX XXXX " + card.cardNumber.takeLast(
                        4
                    )
                )
                requireView().findViewById<EditText>(R.id.editText3).setText(card.cardHolderName)
                requireView().findViewById<EditText>(R.id.editFirstName)
                    .setText(card.userFirstName)
                requireView().findViewById<EditText>(R.id.editlastName).setText(card.userLastName)
                requireView().findViewById<EditText>(R.id.expiry)
                    .setText(card.cardMonth + "/" + card.cardYear)
                requireView().findViewById<EditText>(R.id.editAddLine1)
                    .setText(card.addressLine1)
                requireView().findViewById<EditText>(R.id.editAddLine2)
                    .setText(card.addressLine2)
                // Only the exact string "USA" selects position 0; any other country, including
                // null, selects position 1.
                if (card.country == "USA") {
                    requireView().findViewById<Spinner>(R.id.editCountry).setSelection(0)
                } else {
                    requireView().findViewById<Spinner>(R.id.editCountry).setSelection(1)
                }
                requireView().findViewById<EditText>(R.id.editState).setText(card.state)
                requireView().findViewById<EditText>(R.id.editCity).setText(card.city)
                requireView().findViewById<EditText>(R.id.editPostalCode)
                    .setText(card.postalCode)
                // Used by both the delete request and the add request.
                cardId = card.cardId.toString()
                cardNumber = card.cardNumber
                view.findViewById<Button>(R.id.btnDelete).visibility = View.VISIBLE
            } else {
                view.findViewById<Button>(R.id.btnDelete).visibility = View.GONE
            }
        }
        // The listener is attached even when the button is hidden. It loads the user and sends the
        // request off the main thread, and it leaves closing the screen to the deleteResponse
        // observer below.
        view.findViewById<Button>(R.id.btnDelete).setOnClickListener {
            launch {
                withContext(Dispatchers.IO) {
                    // Inside apply, number and id are read from the returned user object; no local
                    // variable named number is in scope here.
                    viewModel.getActiveUser().apply {
                        userNumber = number.toString()
                        userId = id
                    }

                    try {
                        //delete card here
                        val deleteRequest = DeleteCardRequest(userId, cardId)
                        viewModel.deleteCard(deleteRequest)
                    } catch (e: HttpException) {
                        // The surrounding block runs on the IO dispatcher, so the dialog is posted
                        // back to the main thread.
                        withContext(Dispatchers.Main) { context?.showErrorDialog(e) }
                    } catch (e: IOException) {
                        withContext(Dispatchers.Main) { context?.showErrorDialog(e) }
                    }
                }
            }
        }
        // Any value emitted by deleteResponse, bound to this fragment's lifecycle, leaves the screen.
        viewModel.deleteResponse.observe(this) {
            requireActivity().onBackPressed()
        }
        view.findViewById<EditText>(R.id.card).addTextChangedListener(FourDigitCardFormatWatcher())
        view.findViewById<EditText>(R.id.expiry)
            .addTextChangedListener(TwoDigitsCardTextWatcher(view.findViewById(R.id.expiry)))
    }


    /**
     * Progress is shown first, so every exit path must hide it again: showInvalidCard, the
     * failed-field branch, the non-"200" branch and both catch blocks each call
     * showProgress(false).
     */
    private fun addCard(layout: View) {
        showProgress(true)
        activity?.let { hideKeyboard(it) }
        // Strips the spaces the four-digit watcher inserts, so the number sent and validated is
        // digits only. The masked number of a card being edited stands for that card's number.
        val number = layout.findViewById<EditText>(R.id.card).text.toString().replace(" ", "")
            .let { if (it.contains("X")) cardNumber else it }
        // Anything that is not exactly two parts fails here, e.g. "1225" gives one part and
        // "12/25/1" gives three.
        val date = layout.findViewById<EditText>(R.id.expiry).text.toString().split("/")
        if (date.size != 2) {
            showInvalidCard(layout)
        } else {
            var month = 0
            var year = 0
            // A part that is not an integer, e.g. "ab/30", throws NumberFormatException, shows the
            // invalid-card snackbar and returns. Leading zeros are lost, so "07" becomes month 7.
            try {
                month = date[0].toInt()
                year = date[1].toInt()
            } catch (e: NumberFormatException) {
                showInvalidCard(layout)
                return
            }
            // The CVC is read untrimmed and is checked only by the Stripe validation below.
            val cvc = requireView().findViewById<EditText>(R.id.cvv).text.toString()
            val name = requireView().findViewById<EditText>(R.id.editText3).text.toString()

            // Stripe's Card takes the number, expiry month, expiry year and CVC; validateCard
            // checks all of them together, so any one bad value shows the same snackbar.
            val card = com.stripe.android.model.Card(number, month, year, cvc)
            if (card.validateCard()) {
                launch {
                    try {
                        withContext(Dispatchers.IO) {
                            // this.number is required here because the local val number (the card
                            // number) would otherwise take precedence over the receiver's member.
                            viewModel.getActiveUser().apply {
                                userNumber = this.number.toString()
                                userId = id
                            }
                        }
                        // Only these four fields are checked. The || stops at the first failure,
                        // so later fields are not re-checked and keep whatever error marker they
                        // had before.
                        if (!isValidName() || !isValidState() || !isValidCity() || !isValidPostalCode()) {
                            showProgress(false)
                        } else {
                            // The field keeps a 1/0 copy of the checkbox; the request receives the
                            // Boolean local declared below, which shadows the field inside this
                            // block.
                            isPrimary = if (requireView().findViewById<CheckBox>(R.id.checkBox).isChecked) 1 else 0
                            // The e-mail comes from the active user's number through getEmail, not
                            // from any input on this form.
                            val email = getEmail(userNumber)
                            val city = requireView().findViewById<EditText>(R.id.editCity).text.toString().trim()
                            val state = requireView().findViewById<EditText>(R.id.editState).text.toString().trim()
                            // The country is the spinner's displayed text, the same value
                            // afterView compares with "USA" when it fills the form.
                            val country = requireView().findViewById<Spinner>(R.id.editCountry).selectedItem.toString()
                            val add1 = requireView().findViewById<EditText>(R.id.editAddLine1).text.toString().trim()
                            val add2 = requireView().findViewById<EditText>(R.id.editAddLine2).text.toString().trim()
                            val pinCode = requireView().findViewById<EditText>(R.id.editPostalCode).text.toString().trim()
                            val firstName = requireView().findViewById<EditText>(R.id.editFirstName).text.toString().trim()
                            val lastName = requireView().findViewById<EditText>(R.id.editlastName).text.toString().trim()
                            val isPrimary = view?.findViewById<CheckBox>(R.id.checkBox)?.isChecked ?: false
                            // Arguments are positional and must follow AddNewCardRequest's
                            // constructor order. The holder name is sent untrimmed, while month
                            // and year are sent as the parsed integers, e.g. "07" is sent as "7".
                            val addCardRequest = AddNewCardRequest(
                                userId, number, name, month.toString(), year.toString(), email, city, state,
                                country, add1, add2, pinCode, firstName, lastName, cardId, isPrimary
                            )
                            // Runs inside the coroutine; HttpException or IOException thrown here
                            // is handled by the catch blocks below.
                            val response = viewModel.addCreditCard(addCardRequest)
                            // The status is compared as a string. Both branches show the message;
                            // only "200" also closes the screen.
                            if(response.status == "200") {
                                showSnackbar(response.message)
                                requireActivity().onBackPressed()
                            } else {
                                showProgress(false)
                                showSnackbar(response.message)
                            }
                        }
                    } catch (e: HttpException) {
                        // An error status or an unreachable server hides progress and shows a
                        // dialog.
                        showProgress(false)
                        context?.showErrorDialog(e)
                    } catch (e: IOException) {
                        showProgress(false)
                        context?.showErrorDialog(e)
                    } }

            } else {
                showInvalidCard(layout)
            }
        }
    }

    /**
     * Sends the delete request through its own Retrofit instance, without the view model. Both a
     * response and a failure go back, whatever the result, and any exception raised while building
     * the call is caught with no action.
     */
    fun deleteCard(userId: String, cardId: String) {
        try {
            val deleteCardReq = DeleteCardRequest(userId, cardId)
            val retrofit: Retrofit? = CardService().client
            val api: NewCardAPI? = retrofit?.create(NewCardAPI::class.java)
            // When CardService().client is null, api is null, so the !! throws and the catch below
            // handles it.
            api!!.deleteCard(deleteCardReq).enqueue(object : Callback<DeleteCardResponse?> {
                override fun onResponse(
                    call: Call<DeleteCardResponse?>,
                    response: Response<DeleteCardResponse?>
                ) {
                    activity!!.onBackPressed()
                }

                override fun onFailure(call: Call<DeleteCardResponse?>, t: Throwable) {
                    activity!!.onBackPressed()
                }
            })
        } catch (e: Exception) {
        }

    }

    /**
     * Callback-based submission of a prepared request. Progress is shown before the call and
     * hidden in every callback branch.
     */
    fun addCards(request: AddNewCardRequest) {
        try {
            showProgress(true)
            val retrofit = CardService().client
            val api = retrofit?.create(NewCardAPI::class.java)
            api!!.addNCard(request).enqueue(object : Callback<AddNewCardResponse> {
                override fun onResponse(
                    call: Call<AddNewCardResponse>,
                    response: Response<AddNewCardResponse>
                ) {
                    // Both branches with a body show its message; only status "200" also leaves
                    // the screen.
                    if (response.body() != null) {
                        if (response.body()!!.status!! == "200") {
                            showProgress(false)
                            showSnackbar(response.body()!!.message)
                            activity!!.onBackPressed()
                        } else {
                            showProgress(false)
                            showSnackbar(response.body()!!.message)
                        }
                    } else {
                        // An HTTP error status comes without a body
                        showProgress(false)
                        showSnackbar(response.message())
                    }
                }

                // Network or conversion failures show the throwable's message, or "null" when it
                // has none.
                override fun onFailure(call: Call<AddNewCardResponse>, t: Throwable) {
                    showProgress(false)
                    showSnackbar(t.message.toString())
                }
            })
        } catch (ex: Exception) {
            // Exceptions raised while building the call are only logged; the progress indicator
            // shown above stays visible in that case.
            Log.d("ERROR", ex.message.toString())
        }

    }

    /**
     * Checks the cardholder name field. A value with only whitespace counts as empty; a valid
     * value clears any earlier error marker so the field does not stay flagged.
     */
    private fun isValidName(): Boolean {
        val str: CharSequence = requireView().findViewById<EditText>(R.id.editText3).text
        return if (str.trim().isEmpty()) {
            requireView().findViewById<EditText>(R.id.editText3).error = "Field cannot be empty"
            false
        } else {
            requireView().findViewById<EditText>(R.id.editText3).error = null
            true
        }
    }

    /**
     * Same empty-after-trim check as isValidName, applied to the first-name field.
     */
    private fun isValidFirstName(): Boolean {
        val str: CharSequence = requireView().findViewById<EditText>(R.id.editFirstName).text
        return if (str.trim().isEmpty()) {
            requireView().findViewById<EditText>(R.id.editFirstName).error =
                "Field cannot be empty"
            false
        } else {
            requireView().findViewById<EditText>(R.id.editFirstName).error = null
            true
        }
    }

    private fun isValidLastName(): Boolean {
        val str: CharSequence = requireView().findViewById<EditText>(R.id.editlastName).text
        return if (str.trim().isEmpty()) {
            requireView().findViewById<EditText>(R.id.editlastName).error = "Field cannot be empty"
            false
        } else {
            requireView().findViewById<EditText>(R.id.editlastName).error = null
            true
        }
    }

    private fun isValidState(): Boolean {
        val str: CharSequence = requireView().findViewById<EditText>(R.id.editState).text
        return if (str.trim().isEmpty()) {
            requireView().findViewById<EditText>(R.id.editState).error =
                "Field cannot be empty"
            false
        } else {
            requireView().findViewById<EditText>(R.id.editState).error = null
            true
        }
    }

    private fun isValidCity(): Boolean {
        val str: CharSequence = requireView().findViewById<EditText>(R.id.editCity).text
        return if (str.trim().isEmpty()) {
            requireView().findViewById<EditText>(R.id.editCity).error = "Field cannot be empty"
            false
        } else {
            requireView().findViewById<EditText>(R.id.editCity).error = null
            true
        }
    }

    /**
     * Trims before checking, so "  " is rejected the same way as an empty field.
     */
    private fun isValidPostalCode(): Boolean {
        val str: CharSequence =
            requireView().findViewById<EditText>(R.id.editPostalCode).text.trim()

        return if (str.isEmpty()) {
            requireView().findViewById<EditText>(R.id.editPostalCode).error =
                "Field cannot be empty"
            false
        } else {
            requireView().findViewById<EditText>(R.id.editPostalCode).error = null
            true
        }
    }

    /**
     * The address-line validators follow the same pattern as the others: they set the error text
     * when the trimmed value is empty and clear it otherwise.
     */
    private fun isValidAddressLine1(): Boolean {
        val str: CharSequence = requireView().findViewById<EditText>(R.id.editAddLine1).text
        return if (str.trim().isEmpty()) {
            requireView().findViewById<EditText>(R.id.editAddLine1).error =
                "Field cannot be empty"
            false
        } else {
            requireView().findViewById<EditText>(R.id.editAddLine1).error = null
            true
        }
    }

    private fun isValidAddressLine2(): Boolean {
        val str: CharSequence = requireView().findViewById<EditText>(R.id.editAddLine2).text
        return if (str.trim().isEmpty()) {
            requireView().findViewById<EditText>(R.id.editAddLine2).error =
                "Field cannot be empty"
            false
        } else {
            requireView().findViewById<EditText>(R.id.editAddLine2).error = null
            true
        }
    }

    /**
     * An empty value and a value that does not match Android's EMAIL_ADDRESS pattern both set the
     * same error text.
     */
    private fun isValidEmail(): Boolean {
        val email = requireView().findViewById<EditText>(R.id.editEmail).text.trim()


        if (TextUtils.isEmpty(email)) {
            requireView().findViewById<EditText>(R.id.editEmail).error = "Invalid email address"
            return false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            requireView().findViewById<EditText>(R.id.editEmail).error = "Invalid email address"
            return false
        } else {
            requireView().findViewById<EditText>(R.id.editEmail).error = null
            return true
        }
    }

    /**
     * Hides progress before showing the message, because every caller reaches it after
     * showProgress(true).
     */
    private fun showInvalidCard(layout: View) {
        showProgress(false)
        Snackbar.make(layout, "Please enter a valid card", Snackbar.LENGTH_SHORT).show()
    }

    // Builds an e-mail address from the last four characters of the given value
    fun getEmail(number: String): String {
        return number.takeLast(4) + "@mail.example"
    }


    /**
     * The layout that the base fragment inflates; every findViewById in this class looks up views
     * in it.
     */
    override fun getViewId() = R.layout.fragment_add_card

}
