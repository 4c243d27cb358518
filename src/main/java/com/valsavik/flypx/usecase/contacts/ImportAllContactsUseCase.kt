/*
 * Imports device contacts into the contact repository, keeping only phone numbers that pass
 * validation for the current plan's alpha2 region. One path asks the contact repository to fetch
 * contacts, awaits the View's deferred list, drops contacts whose composite name matches a saved
 * contact's name, and then validates and imports the rest. importSelectedContacts goes straight to
 * validation with no name check. importContacts reads the plan synchronously first because both
 * phone validation and the repository import need its alpha2 value.
 */
package com.valsavik.flypx.usecase.contacts

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.util.isValidPhone
import com.tomash.androidcontacts.contactgetter.entity.ContactData

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class ImportAllContactsUseCase(
    val contactRepository: ContactRepository,
    val planRepository: PlanRepository
) {
    val data = MutableLiveData<List<ChatPlan>>()

    interface View {
        fun getContacts(): Deferred<List<ContactData>>
    }

    interface View1 {
        fun getContacts1(): List<ContactData>
    }

    suspend fun importSelectedContacts(contacts: List<ContactData>) {
        importContacts(contacts)
    }

     suspend fun importContacts(contacts: List<ContactData>){
        val plan = planRepository.planSync()
        val validatedContacts = contacts.map { contact ->
            val phoneList =
                contact.phoneList.filter { phone -> phone.mainData.isValidPhone(plan.alpha2) }
            // This changes the passed ContactData objects in place, so callers see their phone
            // lists trimmed, and contacts left with no valid phone are then dropped.
            contact.phoneList = phoneList
            contact
        }.filter { it.phoneList.isNotEmpty() }
        for (contact in validatedContacts) {
            for (phone in contact.phoneList) {
                Timber.d("Contact ${contact.compositeName} ${phone.mainData}")
            }
        }
        contactRepository.importContacts(validatedContacts, plan.alpha2)
    }

    suspend fun importContacts(view: View) {
        contactRepository.fetchContacts()
        val contacts = view.getContacts().await()
        Log.d("TAG", "importContacts: $contacts")
        importUniqueContacts(contacts)
    }

    // Imports only contacts whose name is not among the already saved contacts.
    @Suppress("UNCHECKED_CAST")
    suspend fun importUniqueContacts(contacts: List<ContactData>) {
        var singleContactList = contacts as MutableList<ContactData>
        withContext(Dispatchers.IO){
            val savedContacts = contactRepository.getSavedContactList()
            // Matching is by exact name only, so a new contact that shares a saved contact's name
            // is skipped even if its phones differ.
            val savedNames = savedContacts.map { it.name }
            singleContactList =
                contacts.filter { !savedNames.contains(it.compositeName) } as MutableList<ContactData>
        }
        importContacts(singleContactList)
        Timber.d("Contact $singleContactList")
    }

    suspend fun getUserPlan(): List<ChatPlan> {
        return planRepository.linqAPI.userPlans()
    }
}
