/*
 * Holds onboarding state shared between screens, namely the contacts picked so far and the id of
 * the plan being bought, and passes purchase calls on to PlanRepository. The first three buy
 * methods read planId and always send the country "US", so planId has to be set before any of them
 * is called. The later buy methods take their plan id as a parameter instead.
 */
package com.valsavik.flypx.presentation.ui.onboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsavik.flypx.api.request.Contact
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.repository.CardRepository
import com.valsavik.flypx.repository.PlanRepository

class OnboardViewModel(
    val cardRepository: CardRepository,
    val planRepository: PlanRepository
) : ViewModel() {

    val contacts = MutableLiveData<List<Contact>>()

    /**
     * Empty until a screen assigns it; the three planId-based buys send whatever it holds at call
     * time.
     */
    var planId: String = ""

    suspend fun buyPlanWithCard(token: String, autoRenew:Boolean) = planRepository.buyPlanWithCard(autoRenew, "US", planId, token)

    suspend fun buyPlanWithCode(code: String) = planRepository.buyPlanWithCode(false, "US", planId, code)

    /**
     * Passes no token and turns auto-renew off, so it relies on the repository's default for the
     * missing argument.
     */
    suspend fun buyTrialPlan() = planRepository.buyPlanWithCard(false, "US", planId)

    suspend fun buyWithCard(amount: String, autoRenew: Boolean, cardId: String, cvv: String, name: String, planId: String, paymentType: String): ChatPlan {
        return planRepository.buyWithCard(amount, autoRenew, cardId, cvv, name, planId, paymentType)
    }

    suspend fun buyWithCode(amount: String, autoRenew: Boolean, code: String, name: String, planId: String): ChatPlan {
        return planRepository.buyWithCode(amount, autoRenew, code, name, planId)
    }

    suspend fun buyPlanWithCodeNew(amount: String, autoRenew: Boolean, cardId: String, cvv: String, name: String, planId: String): ChatPlan {
        return planRepository.buyPlanWithCodeNew(amount, autoRenew, cardId, cvv, name, planId)
    }

    /**
     * Null or empty becomes a one-item list, and [a] with b becomes [a, b]; postValue applies the
     * result later on the main thread.
     */
    fun addContact(contact: Contact) {
        if (contacts.value.isNullOrEmpty())
            contacts.postValue(listOf(contact))
        else
            contacts.postValue(contacts.value!!.plus(contact))
    }

    /**
     * Removes the first element equal to contact; !! throws if no list was ever posted, so
     * addContact must have run first.
     */
    fun removeContact(contact: Contact) {
        contacts.postValue(contacts.value!! - contact)
    }
}
