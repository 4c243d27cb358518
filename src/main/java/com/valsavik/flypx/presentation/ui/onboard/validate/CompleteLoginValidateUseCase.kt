package com.valsavik.flypx.presentation.ui.onboard.validate

import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.ValidateRepository

class CompleteLoginValidateUseCase(
    val validateRepository: ValidateRepository,
    val planRepository: PlanRepository,
) {

    /**
     * Plans are fetched only after the validate call returns; if it throws, the fetch never runs.
     */
    suspend fun completeLoginValidate(phoneNumber: String) {
        validateRepository.completeLoginValidate(phoneNumber)
        planRepository.fetchChatPlans()
    }
}
