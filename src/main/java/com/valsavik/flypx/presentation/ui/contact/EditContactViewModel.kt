/*
 * Backs the contact edit screen: it exposes the contact picked by contactId and turns save
 * requests into repository calls that create or update a contact. Setting contactId drives the
 * contact LiveData through switchMap, so an empty id yields a blank placeholder and any other id
 * yields the stored contact. Each save method runs in viewModelScope, reads contact.value to
 * choose between update and add, toggles progress, reports failures through error and posts one or
 * two navigation events on success. The cached plan, loaded once in init, is read only by
 * validatePhoneNumber; the save methods fetch the plan again through planSync.
 */
package com.valsavik.flypx.presentation.ui.contact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavik.flypx.R
import com.valsavik.flypx.api.request.SingleContactRequest
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.Contact
import com.valsavik.flypx.db.models.ContactWithNumbers
import com.valsavik.flypx.db.models.PhoneNumber
import com.valsavik.flypx.db.models.PhoneNumberVO
import com.valsavik.flypx.event.ErrorEvent
import com.valsavik.flypx.event.NavigationAction
import com.valsavik.flypx.event.NavigationEvent
import com.valsavik.flypx.presentation.ui.contact.view.ViewContactFragmentArgs
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.usecase.contacts.ImportAllContactsUseCase
import com.valsavik.flypx.util.SingleLiveEvent
import com.valsavik.flypx.util.isValidPhone
import com.valsavik.flypx.util.toE164
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import kotlinx.coroutines.launch

class EditContactViewModel constructor(val contactRepository: ContactRepository, val planRepository: PlanRepository, private val importUseCase: ImportAllContactsUseCase): ViewModel() {


    /**
     * Holds the plan list; it is filled only by getUserPlan.
     */
    val data = MutableLiveData<List<ChatPlan>>()
    /**
     * Written once by the coroutine started in init.
     */
    private var plan: ChatPlan? = null

    /**
     * Checks the number against the region code of the cached plan.
     */
    fun validatePhoneNumber(phoneNumber: String): Boolean {
        // plan is filled asynchronously by init; until then no number counts as valid.
        val alpha2 = plan?.alpha2 ?: return false
        return phoneNumber.isValidPhone(alpha2)
    }

    /**
     * Sends a request in which only the name, the two flags and parentId carry data. The last
     * phone entry is parsed only as a check, so an unparsable number reaches the catch block
     * before any request is sent.
     */
    fun addSingleVOContactName(parentId: String, name: String, phones: List<PhoneNumberVO>) {
        viewModelScope.launch {
            try {
                // For three phones lastIndex is 2. For an empty list it is -1, and
                // phones[lastIndex] throws into the catch block, which posts an error event.
                val lastIndex = phones.size-1
                planRepository.planSync()
                val phoneUtil = PhoneNumberUtil.getInstance()
                // Parsing throws for an invalid last number, which ends up in the error handler
                val phoneNumber = phoneUtil.parse(phones[lastIndex].phoneNumber?.toE164(), Locale.getDefault().country)
                val countryCode = phoneNumber.countryCode
                // progress turns true only after planSync and parsing succeed, but finally still
                // posts false when an earlier step fails.
                progress.postValue(true)
                // The switchMap result only holds a value while it is observed, so the screen must
                // observe contact before saving; otherwise the !! throws inside try and surfaces
                // through error.
                val id = contact.value!!.contact.id
                // The contact's own visible and blocked flags go back unchanged with the new name.
                val request = SingleContactRequest("", name, "", "", "", phones[0].visible, phones[0].blocked, parentId)
                val resp = if (id.isNotEmpty()) {
                    contactRepository.blockContact(parentId, request)
                } else {
                    contactRepository.blockContact(parentId, request)
                }
                // Back is always posted on success, and a second event follows only for a new
                // contact.
                navigation.postValue(NavigationEvent(NavigationAction.Back))
                // A null contactId gives null == true, which is false, so no second event is
                // posted.
                if (contactId.value?.isBlank() == true) {
                    val args = ViewContactFragmentArgs.Builder(resp.id!!, resp.name, resp.blocked).build()
                    navigation.postValue(NavigationEvent(NavigationAction.BackTo(R.id.action_global_viewContactFragment, args.toBundle())))
                }
            } catch (e: Exception) {
                error.postValue(ErrorEvent(e.localizedMessage, e))
            } finally {
                progress.postValue(false)
            }
        }
    }

    /**
     * Saves the last phone entry's number and type with the plan's region code, fixed flags true
     * and false, and parentId. The choice between update and add rests only on whether the current
     * contact has an id.
     */
    fun addSingleVOContact(parentId: String, name: String, phones: List<PhoneNumberVO>) {
        viewModelScope.launch {
            try {
                val lastIndex = phones.size-1
                val plan = planRepository.planSync()
                val phoneUtil = PhoneNumberUtil.getInstance()
                val phoneNumber = phoneUtil.parse(phones[lastIndex].phoneNumber?.toE164(), Locale.getDefault().country)
                val countryCode = phoneNumber.countryCode


                progress.postValue(true)
                // A non-empty id means the contact already exists and is updated; an empty id, as
                // in the placeholder, takes the add branch.
                if (contact.value!!.contact.id.isNotEmpty()) {
                    val resp = contactRepository.updateSingleContact(
                        SingleContactRequest(
                            contact.value!!.contact.id,
                            name,
                            phones[lastIndex].phoneNumber,
                            phones[lastIndex].phoneType,
                            plan.alpha2,
                            true,
                            false,
                            parentId
                        )
                    )
                    navigation.postValue(NavigationEvent(NavigationAction.Back))
                    // For a blank contactId the screen was opened for a new contact, so it is sent
                    // on to the view screen with the id, name and blocked flag returned by the
                    // server.
                    if (contactId.value?.isBlank() == true) {
                        val args = ViewContactFragmentArgs.Builder(resp.id!!, resp.name, resp.blocked).build()
                        navigation.postValue(NavigationEvent(NavigationAction.BackTo(R.id.action_global_viewContactFragment, args.toBundle())))
                    }
                } else {
                    // The id sent here is always empty, since the check above found it empty.
                    val resp = contactRepository.addSingleContact(
                        SingleContactRequest(
                            contact.value!!.contact.id,
                            name,
                            phones[lastIndex].phoneNumber,
                            phones[lastIndex].phoneType,
                            plan.alpha2,
                            true,
                            false,
                            parentId
                        )
                    )
                    navigation.postValue(NavigationEvent(NavigationAction.Back))
                    if (contactId.value?.isBlank() == true) {
                        val args = ViewContactFragmentArgs.Builder(resp.id!!, resp.name, resp.blocked).build()
                        navigation.postValue(NavigationEvent(NavigationAction.BackTo(R.id.action_global_viewContactFragment, args.toBundle())))
                    }
                }
            } catch (e: Exception) {
                error.postValue(ErrorEvent(e.localizedMessage, e))
            } finally {
                progress.postValue(false)
            }
        }
    }

    /**
     * Works like addSingleVOContact but uses PhoneNumber, takes the first entry rather than the
     * last, and sends no parentId. An empty list makes phones[0] throw, which is reported through
     * error.
     */
    fun addSingleContact(name: String, phones: List<PhoneNumber>) {
        viewModelScope.launch {
            try {
                val plan = planRepository.planSync()
                val phoneUtil = PhoneNumberUtil.getInstance()
                val phoneNumber = phoneUtil.parse(phones[0].phoneNumber?.toE164(), Locale.getDefault().country)
                val countryCode = phoneNumber.countryCode
                progress.postValue(true)
                // The same rule applies as in addSingleVOContact: a non-empty contact id means
                // update, an empty one means add.
                if (contact.value!!.contact.id.isNotEmpty()) {
                    val resp = contactRepository.updateSingleContact(
                        SingleContactRequest(
                            contact.value!!.contact.id,
                            name,
                            phones[0].phoneNumber,
                            phones[0].phoneType,
                            plan.alpha2,
                            true,
                            false
                        )
                    )
                    navigation.postValue(NavigationEvent(NavigationAction.Back))
                    if (contactId.value?.isBlank() == true) {
                        val args = ViewContactFragmentArgs.Builder(resp.id!!, resp.name, resp.blocked).build()
                        navigation.postValue(NavigationEvent(NavigationAction.BackTo(R.id.action_global_viewContactFragment, args.toBundle())))
                    }
                } else {
                    val resp = contactRepository.addSingleContact(
                        SingleContactRequest(
                            contact.value!!.contact.id,
                            name,
                            phones[0].phoneNumber,
                            phones[0].phoneType,
                            plan.alpha2,
                            true,
                            false
                        )
                    )
                    navigation.postValue(NavigationEvent(NavigationAction.Back))
                    if (contactId.value?.isBlank() == true) {
                        val args = ViewContactFragmentArgs.Builder(resp.id!!, resp.name, resp.blocked).build()
                        navigation.postValue(NavigationEvent(NavigationAction.BackTo(R.id.action_global_viewContactFragment, args.toBundle())))
                    }
                }
            } catch (e: Exception) {
                error.postValue(ErrorEvent(e.localizedMessage, e))
            } finally {
                progress.postValue(false)
            }
        }
    }

    /**
     * Receives the localized message and exception of any failure in the save methods.
     */
    val error = MutableLiveData<ErrorEvent>()

    /**
     * postValue applies the id later on the main thread, so contactId.value still holds the old id
     * right after this call and contact switches only then.
     */
    fun setContactId(id: String) {
        contactId.postValue(id)
    }

    /**
     * Set true while a save runs, and reset to false in every save's finally block.
     */
    val progress = SingleLiveEvent<Boolean>()
    /**
     * Writes data with setValue, so it must be called on the main thread.
     */
    suspend fun getUserPlan(): List<ChatPlan> {
        val plan = importUseCase.getUserPlan()
        data.value = plan
        return plan
    }

    suspend fun fetchContacts() {
        contactRepository.fetchContacts()
    }

    /**
     * Starts the deletion in viewModelScope and returns without waiting for it to finish.
     */
    suspend fun delete(contactId: String) {
        viewModelScope.launch {
            contactRepository.delete(contactId)
        }

    }

    /**
     * Starts empty, so contact first shows the blank placeholder used for creating a contact.
     */
    val contactId = MutableLiveData<String>("")

    /**
     * For example, "" maps to a new placeholder holding one phone entry whose second field is "+",
     * and "42" maps to the repository's LiveData for that id. Each change of contactId drops the
     * source it replaces.
     */
    val contact = Transformations.switchMap(contactId) {
        when {
            it.isEmpty() -> MutableLiveData(ContactWithNumbers(Contact(name = ""), mutableListOf(PhoneNumber("", "+", "", "", ""))))
            else -> contactRepository.contactById(it)
        }
    }

    val navigation = MutableLiveData<NavigationEvent>()

    /**
     * Until this coroutine finishes, plan is null and validatePhoneNumber returns false for every
     * number.
     */
    init {
        viewModelScope.launch {
            plan = planRepository.planSync()
        }
    }

    /**
     * Saves every phone entry at once, each carrying the plan's region code, and keeps the old
     * contact's blocked and visible flags. progress turns true before any other step here, unlike
     * the other save methods.
     */
    fun addContact(name: String, phones: List<PhoneNumber>) {
        viewModelScope.launch {
            try {
                progress.postValue(true)
                val oldContact = contact.value!!.contact
                val oldId = oldContact.id
                val plan = planRepository.planSync()
                // All numbers get the same region code, whatever country they belong to.
                val contact = com.valsavik.flypx.api.response.Contact(oldContact.id, name, phones.map { com.valsavik.flypx.api.response.PhoneNumber(it.phoneNumber, it.phoneType, plan.alpha2) }, oldContact.blocked, oldContact.visible)
                val resp = when {
                    oldId.isNotEmpty() -> contactRepository.updateContact(contact)
                    else -> contactRepository.addContact(contact)
                }
                navigation.postValue(NavigationEvent(NavigationAction.Back))
                if (contactId.value?.isBlank() == true) {
                    // resp.id is used without !!, as the addContact and updateContact responses
                    // allow it.
                    val args = ViewContactFragmentArgs.Builder(resp.id, resp.name, resp.blocked).build()
                    navigation.postValue(NavigationEvent(NavigationAction.BackTo(R.id.action_global_viewContactFragment, args.toBundle())))
                }
            } catch (e: Exception) {
                error.postValue(ErrorEvent(e.localizedMessage, e))
            } finally {
                progress.postValue(false)
            }
        }
    }


}
