package com.valsavik.flypx.usecase.validate

import com.valsavik.flypx.api.response.CompletLoginRespose
import com.valsavik.flypx.db.models.User
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.ValidateRepository

class CompleteValidateUseCase(
    val validateRepository: ValidateRepository,
    val planRepository: PlanRepository,
) {

    /**
     * Plans are fetched only after the validate call returns; if it throws, the fetch never runs.
     */
    suspend fun completeValidate(phoneNumber: String): CompletLoginRespose {
        val response = validateRepository.completeLoginValidate(phoneNumber)
        planRepository.fetchChatPlans()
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
