package com.valsavik.flypx.presentation.ui.onboard.plan.success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.User
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.UserRepository
import com.valsavik.flypx.usecase.contacts.ImportAllContactsUseCase
import com.valsavik.flypx.util.SingleLiveEvent
import com.tomash.androidcontacts.contactgetter.entity.ContactData
import kotlinx.coroutines.launch
import timber.log.Timber

class SuccessPaymentViewModel(
    val planRepository: PlanRepository,
    val contactRepository: ContactRepository,
    val importAllContactsUseCase: ImportAllContactsUseCase,
    private val userRepository: UserRepository,
    private val importUseCase: ImportAllContactsUseCase
) : ViewModel() {
    val planId = MutableLiveData<String>()
    /**
     * Nothing is emitted until planId is set; each new id switches to that plan's source and drops
     * the previous one.
     */
    val plan: LiveData<ChatPlan> = Transformations.switchMap(planId) { planRepository.chatPlanById(it) }

    val next = SingleLiveEvent<Boolean>()
    val error = SingleLiveEvent<String>()
    val data = MutableLiveData<List<ChatPlan>>()

    fun importContacts(contacts: List<ContactData>) {
        // next fires only after every contact is imported; any failure sends its message to error
        // instead, and that message can be null.
        viewModelScope.launch {
            try {
                importAllContactsUseCase.importContacts(contacts)
                next.postValue(true)
            } catch (t: Throwable) {
                Timber.e(t)
                error.postValue(t.localizedMessage)
            }
        }
    }

    suspend fun getActiveUser(): User? {
        return userRepository.activeUser()
    }

    /**
     * Must run on the main thread, because the result is set on data with setValue rather than
     * postValue.
     */
    suspend fun getUserPlan() : List<ChatPlan> {
        val data = importUseCase.getUserPlan()
        this.data.value = data
        return data
    }
}
