/*
 * Drives phone-number validation and login against the API, with one method to request a code and
 * one to complete the step for each flow. The complete methods store any user the API returns
 * through UserRepository, so that the user is kept locally once the step succeeds. Nothing is
 * cached here, and each call goes to the API.
 */
package com.valsavik.flypx.repository

import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.api.request.CompleteValidateRequest
import com.valsavik.flypx.api.request.ValidateRequest
import com.valsavik.flypx.api.response.CompleteLoginResponse
import com.valsavik.flypx.api.response.ValidateLoginResponse
import com.valsavik.flypx.api.response.ValidateResponse
import com.valsavik.flypx.db.models.User

/**
 * Class responsible for querying the API and DB for validate related information.
 */
class ValidateRepository(
    private val linqAPI: LinqAPI,
    private val userRepository: UserRepository
) {

    /**
     * Completes a validation request.
     */
    suspend fun completeValidate(
        homeCountryCode: String?,
        numberCountryCode: String?,
        phoneNumber: String?,
        userLang: String?,
        validationCode: String?,
        validationToken: String?,
        thirdPartyValidated: Boolean
    ): User {
        // The second request field is always the fixed literal "US", whatever the caller passes.
        val user: User = linqAPI.completeValidate(
            CompleteValidateRequest(
                homeCountryCode,
                "US",
                numberCountryCode,
                phoneNumber,
                userLang,
                validationCode,
                validationToken
            )
        )

        // The user is saved before it is returned, so a failed insert throws instead of handing
        // back a user that was never stored.
        userRepository.saveUser(user)

        return user
    }

    suspend fun completeLoginValidate(phoneNumber: String): CompleteLoginResponse {
        val loginResponse = linqAPI.completeLoginValidate(phoneNumber)
        // The response may carry no user, and in that case nothing is saved and the response is
        // returned unchanged.
        loginResponse.user?.let {
            userRepository.saveUser(it)
        }
        return loginResponse
    }

    suspend fun requestValidate(
        homeCountry: String?,
        phoneNumber: String?,
        userLang: String?
    ): ValidateResponse {
        return linqAPI.requestValidate(ValidateRequest(homeCountry, phoneNumber, userLang))
    }

    suspend fun requestLoginValidate(homeCountry: String?, phoneNumber: String?, userLang: String?): ValidateLoginResponse =
        linqAPI.requestLoginValidate(ValidateRequest(homeCountry, phoneNumber, userLang))
}
