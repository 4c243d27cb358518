/*
 * Holds one contact chosen by contactId: setting that id switches contact to the repository's
 * LiveData for it, and contactDetails turns its numbers into Phone items tagged with the contact's
 * id. The suspend actions call the repositories directly and skip their work while contactId is
 * unset.
 */
package com.valsavik.flypx.presentation.ui.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavik.flypx.api.request.SingleContactRequest
import com.valsavik.flypx.db.models.Bridge
import com.valsavik.flypx.db.models.ContactWithNumbers
import com.valsavik.flypx.presentation.model.Phone
import com.valsavik.flypx.repository.BridgeRepository
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.repository.PlanRepository
import kotlinx.coroutines.launch

class ContactViewModel(private val planRepository: PlanRepository, private val bridgeRepository: BridgeRepository, private val contactRepository: ContactRepository) :
        ViewModel() {

    val contactId = MutableLiveData<String>()
    /**
     * Each new id swaps the observed source, so only the latest contact's data is emitted.
     */
    val contact: LiveData<ContactWithNumbers> = Transformations.switchMap(contactId, contactRepository::contactById)
    val contactDetails: LiveData<List<Phone>> = Transformations.map(contact) { item ->
        item.numbers.map { Phone(it.phoneNumber, it.phoneType, item.contact.id) }
    }

    suspend fun call(phone: String): Bridge? {
        val plan = planRepository.planSync()
        // The plan is loaded even when contactId is unset, in which case null is returned.
        return contactId.value?.let { bridgeRepository.bridgeByContactNumber(plan.chatNumberId, it, phone) }
    }

    suspend fun delete() {
        contactId.value?.let {
            contactRepository.delete(it)
        }
    }

    suspend fun deleteParent(parentId : String, request: SingleContactRequest) {
        // Runs only when contactId is set, although only parentId and request reach the
        // repository.
        contactId.value?.let {
            contactRepository.deleteParentContact(parentId,request)
        }
    }

    suspend fun fetchContacts(){
        contactRepository.fetchContacts()
    }

    fun blockContact(parentId : String, contact: SingleContactRequest) {
        // Returns at once; any exception from blocking is swallowed, so callers get no failure
        // signal.
        viewModelScope.launch {
            try {
                contact?.let {
                    contactRepository.blockContact(parentId,it)
                }
            } catch (e:Exception) {
                //do nothing
            }
        }
    }
}
