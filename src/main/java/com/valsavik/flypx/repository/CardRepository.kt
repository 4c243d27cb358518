/*
 * Reads and writes the user's payment cards by pairing CardAPI calls with the local card table.
 * The two LiveData methods only observe the database. cards and addCard fetch or create cards
 * remotely and then insert the result, so those observers see the change. getAllCard,
 * addCreditCard and deleteCard return the API response without touching the database.
 */
package com.valsavik.flypx.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.valsavik.flypx.api.CardAPI
import com.valsavik.flypx.api.request.AddCardRequest
import com.valsavik.flypx.api.request.AddNewCardRequest
import com.valsavik.flypx.api.request.DeleteCardRequest
import com.valsavik.flypx.api.request.GetAllCardRequest
import com.valsavik.flypx.api.response.AddNewCardResponse
import com.valsavik.flypx.api.response.DeleteCardResponse
import com.valsavik.flypx.api.response.GetAllCardResponse
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.Card
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardRepository(
    val cardAPI: CardAPI,
    val linqDB: LinqDB,
    val context: Context,
    val userRepository: UserRepository
) {
    fun cardsLiveData(): LiveData<List<Card>> = linqDB.cardDao().cardsLiveData()

    fun cardLiveData(id: String): LiveData<Card> = linqDB.cardDao().cardLiveData(id)

    suspend fun cards() {
        val list = cardAPI.cards()
        withContext(Dispatchers.IO) {
            linqDB.cardDao().insert(list)
        }
    }

    suspend fun getAllCard(): GetAllCardResponse {
        // Looks up the active user on the IO dispatcher. The !! throws NullPointerException when
        // no user is active, before any request is sent.
        val user = withContext(Dispatchers.IO) { userRepository.activeUser()!! }
        return cardAPI.getNewCardList(GetAllCardRequest(user.id))
    }

    /**
     * The card gateway takes the card as its token: no payment provider tokenizes it here.
     */
    suspend fun addCard(card: com.stripe.android.model.Card): Card {
        val user = withContext(Dispatchers.IO) { userRepository.activeUser()!! }
        val saved = cardAPI.addCard(AddCardRequest(card.number!!, user.id))
        // The insert runs only after the API call has returned, so a failed request leaves the
        // card table unchanged.
        withContext(Dispatchers.IO) {
            linqDB.cardDao().insert(saved)
        }
        return saved
    }

    suspend fun addCreditCard(card: AddNewCardRequest): AddNewCardResponse = cardAPI.addNewCard(card)

    suspend fun deleteCard(request: DeleteCardRequest): DeleteCardResponse = cardAPI.deleteCard(request)
}
