/*
 * Holds the validation screen's state as LiveData and forwards validation and plan calls to
 * CompleteValidateUseCase, ImportAllContactsUseCase and PlanRepository. The fragment pushes the
 * phone number and code in through setter methods and observes them. Suspend calls let exceptions
 * propagate to the caller. Several methods write LiveData.value, so they must run on the main
 * thread.
 */
package com.valsavik.flypx.presentation.ui.onboard.validate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valsavik.flypx.api.response.CompleteLoginResponse
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.User
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.usecase.contacts.ImportAllContactsUseCase
import com.valsavik.flypx.usecase.validate.CompleteValidateUseCase
import com.valsavik.flypx.util.SingleLiveEvent

class ValidateViewModel(
    private val planRepository: PlanRepository,
    private val completeValidateUseCase: CompleteValidateUseCase,
    private val importUseCase: ImportAllContactsUseCase
) : ViewModel() {
    val phoneNumber = MutableLiveData<String>()
    /**
     * The fragment's observer on this event triggers validation.
     */
    val code = SingleLiveEvent<String>()
    val loginResponse = MutableLiveData<CompleteLoginResponse>()
    val data = MutableLiveData<List<ChatPlan>>()

    /**
     * The fragment uses this after validation to choose between the main activity and the plan
     * picker.
     */
    suspend fun haveActivePlans() = planRepository.haveActivePlans()

    suspend fun savePlan(chatPlan: List<ChatPlan>) {
        // Writes straight through the repository's database DAO.
        planRepository.linqDB.chatPlanDAO().insert(chatPlan)
    }
    suspend fun getChatPlan(chatId: String): LiveData<ChatPlan> =
        planRepository.chatPlanById(chatId)

    suspend fun validateCompleteValidate(
        countrycode: String,
        country: String,
        phoneNumber: String,
        language: String,
        code: String,
        token: String,
        isthirdParty: Boolean
    ):
            User = completeValidateUseCase.validateCompleteValidate(
        countrycode,
        country,
        phoneNumber,
        language,
        code,
        token,
        isthirdParty
    )

    /**
     * Maps the navigation arguments onto the use case call and discards the returned User;
     * failures propagate to the fragment's catch block.
     */
    suspend fun validateCompleteValidate(args: ValidateFragmentArgs, code: String) {
        completeValidateUseCase.validateCompleteValidate(
            args.country, args.country, args.phoneNumber, args.language, code, args.validationToken, args.isthirdParty
        )
    }

    suspend fun completeValidate(phoneNumber: String): CompleteLoginResponse {
        val response = completeValidateUseCase.completeValidate(phoneNumber)
        // Setting value requires the main thread, so callers must stay on the main dispatcher.
        loginResponse.value = response
       return response
    }

    fun phoneNumber(phoneNumber: String) {
        this.phoneNumber.value = phoneNumber
    }

    fun code(code: String) {
        this.code.value = code
    }

    fun getValues(): CompleteLoginResponse {
        // Throws NullPointerException unless completeValidate has already stored a response.
        return loginResponse.value!!
    }

    suspend fun getUserPlan(): List<ChatPlan> {
       val response =  importUseCase.getUserPlan()
        // Like completeValidate, this sets value directly and so must run on the main thread.
        data.value = response
        return response
    }
}
