/*
 * Exposes the current chat plan from PlanRepository, the SystemPlan derived from it and a one-shot
 * event for a completed account deletion. planDesc follows chatPlan: each new plan switches it to
 * planById for that plan's id.
 */
package com.valsavik.flypx.presentation.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.SystemPlan
import com.valsavik.flypx.presentation.base.BaseViewModel
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.UserRepository
import com.valsavik.flypx.util.SingleLiveEvent
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsViewModel(
    val planRepository: PlanRepository,
    val userRepository: UserRepository
) : BaseViewModel() {
    val chatPlan: LiveData<ChatPlan> = planRepository.plan()
    val userRemoved: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val planDesc: LiveData<SystemPlan>


    fun deleteUser() {
        viewModelScope.launch {
            try {
                userRepository.deleteUser()
                // Posted only after deleteUser returns; on failure the error is logged and no
                // event fires, so the screen stays open.
                userRemoved.postValue(true)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    suspend fun getPlanByVendorId(vendorId: String) : SystemPlan? {
        return planRepository.getPlanByVendorId(vendorId)
    }

    init {
        // When plan is null the lambda returns null, which detaches the source, so planDesc keeps
        // its last value.
        planDesc = Transformations.switchMap(chatPlan) { plan ->
            plan?.let { planRepository.planById(it.planId) }
        }
    }
}
