/*
 * Presents the user's contacts and chat plans to the UI and forwards import, upload and
 * add-contact actions to the repositories and the import use case. Contact lists come straight
 * from ContactRepository as LiveData, and a single contact's numbers are mapped into Phone models.
 * Suspend methods run in the caller's coroutine, while the fire-and-forget methods launch in
 * viewModelScope, so their work is cancelled when the ViewModel is cleared. Adding a contact
 * reports success through the one-shot events stream and HTTP failures through the inherited
 * httpError.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.valsavik.flypx.api.request.Contact
import com.valsavik.flypx.api.request.SingleContactRequest
import com.valsavik.flypx.api.response.SingleContactResponse
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.ContactWithNumbers
import com.valsavik.flypx.db.models.User
import com.valsavik.flypx.presentation.model.Phone
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.repository.CountryRepository
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.UserRepository
import com.valsavik.flypx.usecase.contacts.ImportAllContactsUseCase
import com.valsavik.flypx.util.SingleLiveEvent
import com.tomash.androidcontacts.contactgetter.entity.ContactData
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber
import com.valsavik.flypx.api.response.Contact as ApiContact

class ContactsViewModel (
    private val contactRepository: ContactRepository,
    private val countryRepository: CountryRepository,
    private val planRepository: PlanRepository,
    private val importUseCase: ImportAllContactsUseCase,
    private val userRepository: UserRepository,
    val importAllContactsUseCase: ImportAllContactsUseCase,
    application: Application
) : BaseCoroutineViewModel(application) {

    val contacts: LiveData<List<ContactWithNumbers>> = contactRepository.contactsLiveData()
    val singleContactList: LiveData<List<SingleContactResponse>> = contactRepository.contactsLiveSingleData()

    fun contactByIdPhones(contactId: String): LiveData<List<Phone>> {
        // The mapping runs again on every emission for that id, and each Phone carries the owning
        // contact's id; a contact with two numbers yields two Phones sharing one contact id.
        return Transformations.map(contactRepository.contactById(contactId)) { data ->
            data.numbers.map { Phone(it.phoneNumber, it.phoneType, data.contact.id) }
        }
    }

    suspend fun importContacts(view: ImportAllContactsUseCase.View) {
        importUseCase.importContacts(view)
    }

    fun importAllContacts(contacts: List<ContactData>) {
        viewModelScope.launch {
            try {
                // Any failure during import is only logged here, so the UI gets no error signal
                // from this path.
                importAllContactsUseCase.importContacts(contacts)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }

    }


    /**
     * WrongNumber keeps the plan's country next to the number's detected country and mobile flag,
     * either of which may be null when unknown.
     */
    sealed class ContactEvents {
        data class AddedContact(val contact: ApiContact) : ContactEvents()
        data class WrongNumber(
            val planCountry: String,
            val numberCountry: String?,
            val isMobile: Boolean?
        ) : ContactEvents()
    }

    suspend fun validateContact(contact: ApiContact) {
        try {

            val addedContact = planRepository.addContact(contact)
            // postValue hands the event to the main thread, so this works from whatever dispatcher
            // the caller is on.
            events.postValue(ContactEvents.AddedContact(addedContact))

        } catch (e: HttpException) {
            httpError.postValue(e)
        }
    }

    val events: SingleLiveEvent<ContactEvents> = SingleLiveEvent()

    suspend fun upload(contacts: List<ApiContact>) {
        contactRepository.uploadContacts(contacts)
    }

    fun uploadContactsImport(
        contactList: List<ApiContact>,

        ) {
        viewModelScope.launch {

            contactRepository.uploadSelectedContacts(contactList)

        }
    }

    fun uploadSingleContactsImport(
        contactList: List<SingleContactRequest>,

        ) {
        viewModelScope.launch {

            contactRepository.uploadSingleSelectedContacts(contactList)

        }
    }


    fun fetchContacts() {
        viewModelScope.launch {

            contactRepository.refreshContacts()
        }
    }
    fun getContactsToFilterWithExisting():List<SingleContactResponse>{
         var filtered: List<SingleContactResponse> = ArrayList()
        viewModelScope.launch {
            filtered= contactRepository.fetchContactsToFilter()
        }
        return filtered
    }


    suspend fun getActiveUser(): User? {
        return userRepository.activeUser()
    }
    /**
     * Holds the plans most recently loaded by getUserPlan.
     */
    val data = MutableLiveData<List<ChatPlan>>()
    val contactsImported = MutableLiveData<List<Contact>>()


    suspend fun getUserPlan(): List<ChatPlan> {
        val plans = importUseCase.getUserPlan()
        // Assigning value directly requires the main thread, so getUserPlan must be called from a
        // main-thread coroutine.
        data.value = plans
        return plans

    }


}
