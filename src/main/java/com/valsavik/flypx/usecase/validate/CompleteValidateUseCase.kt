package com.valsavik.flypx.usecase.validate

import com.valsavik.flypx.api.response.CompleteLoginResponse
import com.valsavik.flypx.db.models.User
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.ValidateRepository

class CompleteValidateUseCase(
    val validateRepository: ValidateRepository,
    val planRepository: PlanRepository,
) {

    /**
     * Plans are fetched only after the validate call returns with a signed-in user; until the sign-in SMS has
     * arrived there is none, and the plans can't be read yet.
     */
    suspend fun completeValidate(phoneNumber: String): CompleteLoginResponse {
        val response = validateRepository.completeLoginValidate(phoneNumber)
        response.user?.let { planRepository.fetchChatPlans() }
        return response
    }

    suspend fun validateCompleteValidate(
        homeCountryCode: String,
        numberCountryCode: String,
        phoneNumber: String,
        userLang: String,
        validationCode: String,
        validationToken: String,
        thirdPartyValidated: Boolean
    ): User {
        val user = validateRepository.completeValidate(
            homeCountryCode, numberCountryCode, phoneNumber, userLang, validationCode, validationToken, thirdPartyValidated
        )
        planRepository.fetchChatPlans()
        return user
    }
}
