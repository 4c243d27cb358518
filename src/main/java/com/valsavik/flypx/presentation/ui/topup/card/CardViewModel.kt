/*
 * Connects the card and user repositories to the UI. Stored cards arrive through repository
 * LiveData. getAllCard and deleteCard publish to cardList and deleteResponse on the main thread,
 * but only when the status string is "200". selectedPaymentType holds the latest payment type that
 * was chosen.
 */
package com.valsavik.flypx.presentation.ui.topup.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valsavik.flypx.api.request.AddNewCardRequest
import com.valsavik.flypx.api.request.DeleteCardRequest
import com.valsavik.flypx.api.response.AddNewCardResponse
import com.valsavik.flypx.api.response.DeleteCardResponse
import com.valsavik.flypx.db.models.Card
import com.valsavik.flypx.db.models.User
import com.valsavik.flypx.repository.CardRepository
import com.valsavik.flypx.repository.UserRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardViewModel(
    val cardRepository: CardRepository,
    val userRepository: UserRepository
) : ViewModel() {

    val cards: LiveData<List<Card>> = cardRepository.cardsLiveData()
    /**
     * This holds API card objects, a different type from the stored Card behind cards.
     */
    var cardList: MutableLiveData<List<com.valsavik.flypx.api.response.Card>> = MutableLiveData()
    var deleteResponse: MutableLiveData<DeleteCardResponse> = MutableLiveData()

    fun card(id: String): LiveData<Card> = cardRepository.cardLiveData(id)
    suspend fun cards() {
        cardRepository.cards()
    }
    suspend fun getAllCard() {
        val response = cardRepository.getAllCard()
        // LiveData.value may only be set on the main thread. When the status is anything other
        // than "200", the previous value is kept.
        withContext(Dispatchers.Main) {
            if (response.status == "200") {
                cardList.value = response.response
            }
        }
    }

    suspend fun addCard(card: com.stripe.android.model.Card): Card = cardRepository.addCard(card)
    suspend fun addCreditCard(card: AddNewCardRequest): AddNewCardResponse = cardRepository.addCreditCard(card)

    suspend fun getActiveUser(): User {
        // This throws NullPointerException when activeUser returns null.
        return userRepository.activeUser()!!
    }

    val selectedPaymentType = MutableLiveData<Int>()

    fun selectPayment(type: Int) {
        // postValue is safe from any thread. If several calls come before the main thread runs,
        // observers may see only the last one.
        selectedPaymentType.postValue(type)
    }

    /**
     * As in getAllCard, deleteResponse changes only on status "200".
     */
    suspend fun deleteCard(request: DeleteCardRequest) {
        val response = cardRepository.deleteCard(request)
        withContext(Dispatchers.Main) {
            if (response.status == "200") {
                deleteResponse.value = response
            }
        }
    }
}
