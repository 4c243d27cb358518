/*
 * Drives a plan-renewal screen: the screen passes an id to initPlan, plan follows that id through
 * the repository, and the renew calls run only once plan holds a value. Each renew launches in
 * viewModelScope and posts progress true before the repository call and false after it. It posts a
 * Back navigation event on success and wraps any Exception in an error event.
 */
package com.valsavik.flypx.presentation.ui.settings.renew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.SystemPlan
import com.valsavik.flypx.event.ErrorMessage
import com.valsavik.flypx.event.Event
import com.valsavik.flypx.event.NavigationAction
import com.valsavik.flypx.presentation.base.SoloViewModel
import com.valsavik.flypx.repository.PlanRepository
import kotlinx.coroutines.launch

class RenewViewModel(val planRepository: PlanRepository) : SoloViewModel() {

    val selectedPlanId = MutableLiveData<String>()

    /**
     * Re-queries the repository each time selectedPlanId changes. plan.value stays null until plan is
     * observed and the lookup emits, so the renew calls below return early until then.
     */
    val plan: LiveData<SystemPlan> = Transformations.switchMap(selectedPlanId) { planId ->
        planRepository.planById(planId)
    }

    val userChatPlan: LiveData<ChatPlan> = planRepository.plan()



    /**
     * postValue sets the id asynchronously on the main thread, so selectedPlanId.value is not yet
     * updated when this returns and can be called from a background thread.
     */
    fun initPlan(planId: String) = selectedPlanId.postValue(planId)

    fun renewPlanWithCode(code: String, receipt: Boolean) {
        // Do nothing if there is no plan
        val planId = plan.value?.id ?: return

        viewModelScope.launch {
            progress.postValue(Event(true))
            try {
                // alpha2 is read again inside the coroutine, so it reflects plan at that moment; a
                // null alpha2 sends "US" as the base country.
                val baseCountry = plan.value?.alpha2 ?: "US"

                planRepository.renewPlanWithCode(planId, code, receipt, baseCountry)
                navigation.postValue(Event(NavigationAction.Back))
            } catch (e: Exception) {
                error.postValue(Event(ErrorMessage(e)))
            } finally {
                // finally resets progress after both success and the caught error, so the screen
                // never stays in the busy state.
                progress.postValue(Event(false))
            }
        }
    }

    /**
     * Same flow as renewPlanWithCode, but passes cardId and checked to the repository's card
     * renewal instead of a code.
     */
    fun renewPlanWithCard(cardId: String, checked: Boolean) {
        // Do nothing if there is no plan
        val planId = plan.value?.id ?: return

        viewModelScope.launch {
            progress.postValue(Event(true))
            try {
                val baseCountry = plan.value?.alpha2 ?: "US"
                planRepository.renewPlanWithCard(planId, cardId, checked, baseCountry)
                navigation.postValue(Event(NavigationAction.Back))
            } catch (e: Exception) {
                error.postValue(Event(ErrorMessage(e)))
            } finally {
                progress.postValue(Event(false))
            }
        }
    }

    fun renewWithCard(planId: String, cardId: String, checked: Boolean, cvv: String, paymentType: String) {
        // Do nothing if there is no plan
        plan.value?.id ?: return

        viewModelScope.launch {
            progress.postValue(Event(true))
            try {
                planRepository.renewWithCard(planId, cardId, checked, cvv, paymentType)
                navigation.postValue(Event(NavigationAction.Back))
            } catch (e: Exception) {
                error.postValue(Event(ErrorMessage(e)))
            } finally {
                progress.postValue(Event(false))
            }
        }
    }
}
