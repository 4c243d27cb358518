/*
 * Keeps a local database of contacts and their phone numbers in step with a remote API. Most write
 * paths call the API first and then pass the server's returned records to saveContact or
 * saveSingleContact, which rewrite the contact, contact-VO and phone-number tables. The LiveData
 * readers observe those tables, so screens update after each save. fetchContacts reloads the whole
 * server list, and most import, upload and block methods end by calling it. Deletes run on the
 * server first and only then remove local rows.
 */
package com.valsavik.flypx.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.api.request.SingleContactRequest
import com.valsavik.flypx.api.response.Contact
import com.valsavik.flypx.api.response.SingleContactResponse
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.ContactWithNumbers
import com.valsavik.flypx.db.models.PhoneNumber
import com.valsavik.flypx.db.models.User
import com.valsavik.flypx.util.d
import com.valsavik.flypx.util.toE164
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.tomash.androidcontacts.contactgetter.entity.ContactData
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ContactRepository(
    val linqDB: LinqDB,
    val linqAPI: LinqAPI
) {

    val data = MutableLiveData<List<ChatPlan>>()

    fun contactsLiveData(): LiveData<List<ContactWithNumbers>> {
        return linqDB.contactDAO().contactsLiveData()
    }

    fun contactsLiveSingleData(): LiveData<List<SingleContactResponse>> {
        return linqDB.contactVODAO().contactsSingleLiveData()
    }

    fun getSavedContactList(): List<SingleContactResponse> {
        return linqDB.contactVODAO().getSavedContacts()
    }

       fun getContactById(contactId: String): LiveData<SingleContactResponse> {
        return linqDB.contactVODAO().getContactById(contactId)
    }

    var contactList : List<Contact> =  ArrayList()
    /**
     * Holds the full server list from the last fetchContacts, before deduplication, and stays
     * empty until the first fetch.
     */
    var singleContactList : List<SingleContactResponse> =  ArrayList()

    /**
     * emitSource forwards every update of the DAO's LiveData, so observers see later saves to that
     * contact.
     */
    fun contactById(id: String): LiveData<ContactWithNumbers> =
        liveData { emitSource(linqDB.contactDAO().contactById(id)) }

    fun contactByIdVO(id: String): LiveData<SingleContactResponse> =
        liveData { emitSource(linqDB.contactVODAO().contactById(id)) }

    /**
     * Runs the query on the calling thread, so contactByPhoneNumber calls it inside
     * Dispatchers.IO.
     */
    fun contactByIdSync(id: String): ContactWithNumbers =
        linqDB.contactDAO().contactByIdSync(id)

    /**
     * distinctBy keeps the first record for each (parentId, phoneNumber) pair. For example,
     * records (p1, A), (p1, A) and (p1, B) save as two records, while singleContactList still
     * holds all three.
     */
    suspend fun fetchContacts() {
       val contacts = linqAPI.getContacts()

        singleContactList = contacts
        // Keep a single entry per parent contact and phone number
        val finalList = contacts
            .distinctBy { Pair(it.parentId, it.phoneNumber) }

        saveSingleContact(finalList)
    }

    /**
     * Matches the exact phone-number string in the number table. If no row matches, the method
     * creates a contact on the server, using the country code of the first plan, saves it, and
     * reads it back by its new id. first() throws if the user has no plans.
     */
    suspend fun contactByPhoneNumber(phoneNumber: String): ContactWithNumbers {
        return withContext(Dispatchers.IO) {
            linqDB.phoneNumberDAO().phoneNumber(phoneNumber)?.let { number ->
                return@withContext contactByIdSync(number.contactId)
            }
            val alpha2 = linqAPI.userPlans().first().alpha2
            val request = SingleContactRequest("",phoneNumber,phoneNumber,
                "Mobile",alpha2,true,false,"")
            val newContact : SingleContactResponse =  addSingleContact(request)
            return@withContext contactByIdSync(newContact.id)
        }
    }

    /**
     * Nothing is saved locally if the API call throws. The same holds for the add and update
     * methods below.
     */
    suspend fun addContact(contact: Contact): Contact {
        val result = linqAPI.addContact(contact)
        saveContact(listOf(result))
        return result
    }

    suspend fun addSingleContact(contact: SingleContactRequest): SingleContactResponse {
        val result = linqAPI.addSingleContact(contact)
        saveSingleContact(listOf(result))
        return result
    }

    suspend fun updateContact(contact: Contact): Contact {
        val result = linqAPI.updateContact(contact.id , contact)
        saveContact(listOf(result))
        return result
    }

    suspend fun updateSingleContact(contact: SingleContactRequest): SingleContactResponse {
        val result = linqAPI.updateSingleContact(contact.id,contact)
        saveSingleContact(listOf(result))
        return result
    }


    /**
     * Deleting before inserting replaces the contact's whole set of numbers. A contact whose
     * phoneNumbers is null ends up with no number rows.
     */
    suspend fun saveContact(contacts: List<Contact>) {
        withContext(Dispatchers.IO) {
            contacts.map { contact ->
               val numbers = contact.phoneNumbers?.map { number ->
                    PhoneNumber(
                        contact.id,
                        number.phoneNumber,
                        number.phoneType,
                        number.country,""
                    )
                }
                linqDB.phoneNumberDAO().deleteByContactId(contact.id)
                numbers?.let { linqDB.phoneNumberDAO().insert(numbers) }
                Timber.d("Contact $contact")
                linqDB.contactDAO().insert(
                    com.valsavik.flypx.db.models.Contact(
                        id = contact.id,
                        name = contact.name,
                        blocked = contact.blocked,
                        visible = contact.visible
                    )
                )
            }
        }
    }

    /**
     * The first pass replaces each record in the contact-VO table. The second pass mirrors it into
     * the number and contact tables. The id must be non-null, and so must country when phoneType
     * is set. Otherwise a NullPointerException stops the remaining records from being saved.
     */
    suspend fun saveSingleContact(contacts: List<SingleContactResponse>) {
        withContext(Dispatchers.IO) {
            contacts.map { contact ->
                val singleContact = SingleContactResponse(
                    id = contact.id,
                    blocked = contact.blocked,
                    bridgeNumber = contact.bridgeNumber,
                    country = contact.country,
                    createdTs = contact.createdTs,
                    lastUsedTs = contact.lastUsedTs,
                    name = contact.name,
                    parentId = contact.parentId,
                    phoneNumber = contact.phoneNumber,
                    phoneType = contact.phoneType,
                    updatedTs = contact.updatedTs,
                    visible = contact.visible
                )
                linqDB.contactVODAO().deleteContact(contact.id)
                linqDB.contactVODAO().insert(singleContact)
            }
            // deleteByContactId clears every number for the id, so each id keeps at most one
            // number row here. A null phoneType leaves it with none.
            contacts.map { contact ->
                val number = contact.phoneType?.let {
                    PhoneNumber(
                        contact.id!!,
                        contact.phoneNumber,
                        it,
                        contact.country!!,
                        contact.parentId
                    )
                }

                // One transaction, so a screen observing the contact never sees it without this number.
                linqDB.runInTransaction(Runnable {
                    linqDB.phoneNumberDAO().deleteByContactId(contact.id!!)
                    number?.let { linqDB.phoneNumberDAO().insert(number) }
                })
                Timber.d("Contact $contact")
                linqDB.contactDAO().insert(
                    com.valsavik.flypx.db.models.Contact(
                        id = contact.id!!,
                        name = contact.name,
                        blocked = contact.blocked,
                        visible = contact.visible
                    )
                )
            }
        }
    }
    /**
     * Within each device contact, numbers are deduplicated by their string. Every number is tagged
     * with the same alpha2.
     */
    suspend fun importContacts(contacts: List<ContactData>,alpha2:String) {

        d("Contacts size ${contacts.size}")
        val parsedContacts = contacts.map { contact ->
            Contact(
                id = contact.contactId.toString(),
                name = contact.compositeName,
                phoneNumbers = contact.phoneList.map {
                    com.valsavik.flypx.api.response.PhoneNumber(it.mainData, it.labelName,alpha2)
                }.distinctBy { it.phoneNumber }
            )
        }
        // Upload in batches of 50
        val fragments = parsedContacts.chunked(50)

        // A KotlinNullPointerException skips the remaining batches but still runs fetchContacts.
        // Any other exception propagates and skips the refresh.
        try {
            fragments.forEach {
                linqAPI.importContacts(it)
            }
        } catch (e: KotlinNullPointerException) {
            Timber.e(e)
        }
        fetchContacts()
    }

    /**
     * Returns a pair [Boolean, String]. It compares the country calling codes of the first plan's
     * chat number and the active user's number, and numbers without a leading plus are parsed with
     * the device locale's region. Both parsing to 44 gives [true, "44"]. A plan code of 44 and a
     * user code of 1 gives [false, "1"]. Any failure gives [false, ""].
     */
    suspend fun isSimilarCountry(): Array<Any>   {
        lateinit var user: User
        val plans: List<ChatPlan>

        try {
            withContext(Dispatchers.IO) {
                // Throws when there is no active user, and the outer catch turns that into [false,
                // ""].
                user = getActiveUser()!!
                Timber.d("Plan***   " + user)
            }
            plans = getPlan()
        }  catch (e: Exception) {
            return  arrayOf<Any>(false, "")
        }

        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // An empty plan list throws here and also yields [false, ""].
            val chatNumber = plans.get(0).chatNumber

            val number     =       phoneUtil.parse(  chatNumber?.toE164() , Locale.getDefault().country).countryCode.toString()
            val numberUser =       phoneUtil.parse(  user.number.toE164() , Locale.getDefault().country).countryCode.toString()

            if(number.equals(numberUser)) {
                return  arrayOf<Any>(true, numberUser)
            }
            return  arrayOf<Any>(false, numberUser)
        }  catch (e: Exception) {
            return  arrayOf<Any>(false, "")
        }
    }

    suspend fun importSingleContacts(contacts: List<ContactData>) {

        d("Contacts size ${contacts.size}")
        // Device contacts without numbers are dropped, and only the first number of each remaining
        // contact is used.
        val parsedContacts = contacts.filter { it.phoneList.isNotEmpty() }.map { contact ->
            SingleContactRequest(
                id = contact.contactId.toString(),
                name = contact.compositeName,
                phoneNumber = contact.phoneList[0].mainData,
                phoneType = "Mobile",
                country = "US",
                blocked = true,
                visible = false
            )
        }

        val fragments = parsedContacts.chunked(50)

        try {
            Log.e("parsedContacts",fragments.toString())

        } catch (e: KotlinNullPointerException) {
            Timber.e(e)
        }
        fetchContacts()
    }

    /**
     * Refetching afterwards loads into the local tables the server records created by the upload.
     */
    suspend fun uploadSelectedContacts(list: List<Contact>){
        linqAPI.importContacts(list)
        fetchContacts()
    }

    suspend fun uploadSingleSelectedContacts(list: List<SingleContactRequest>){
        linqAPI.importSingleContacts(list)
        fetchContacts()
    }

    /**
     * The server delete runs first. If it throws, no local rows are removed. The final Unit makes
     * the function return Unit instead of the last DAO result.
     */
    suspend fun delete(contactId: String) = withContext(Dispatchers.IO) {
        linqAPI.deleteContact(contactId)
        linqDB.messageDAO().deleteByContact(contactId)
        linqDB.contactDAO().deleteContact(contactId)
        linqDB.contactVODAO().deleteContact(contactId)
        Unit
    }

    /**
     * Local messages and the contact row are removed by request.id. Contact-VO rows are removed
     * through deleteByContactId with parentId.
     */
    suspend fun deleteParentContact(parentId:String,request: SingleContactRequest) = withContext(Dispatchers.IO) {
        linqAPI.deleteParentContact(parentId)
        linqDB.messageDAO().deleteByContact(request.id)
        linqDB.contactDAO().deleteContact(request.id)
        linqDB.contactVODAO().deleteByContactId(parentId)
        Unit
    }

    /**
     * The server's updated record replaces the cached one; the contact's other numbers are fetched again.
     */
    suspend fun blockContact(parentId:String,contact: SingleContactRequest): SingleContactResponse{
        val result = linqAPI.blockParentContact(parentId,contact)
        saveSingleContact(listOf(result))
        fetchContacts()
        return result
    }


    /**
     * Counts only the contact table, not the contact-VO table.
     */
    suspend fun isEmpty() = withContext(Dispatchers.IO) {
        linqDB.contactDAO().count() == 0
    }
     /**
      * Unlike uploadSelectedContacts, this does not refetch, so the local tables change only on a
      * later fetch.
      */
     suspend fun uploadContacts(contacts: List<Contact>) {
         linqAPI.importContacts(contacts)

    }


     /**
      * Synchronous database read. isSimilarCountry calls it on Dispatchers.IO.
      */
     fun getActiveUser(): User? {
        return linqDB.userDao().activeUser()
    }


     /**
      * Returns the plans straight from the API without caching them.
      */
     suspend fun getPlan(): List<ChatPlan> {



            return   linqAPI.userPlans()

        }

    suspend fun refreshContacts()
  {

      fetchContacts()

  }

    /**
     * Makes no network call. It returns the list cached by the last fetchContacts, which is empty
     * before the first fetch.
     */
    suspend fun fetchContactsToFilter(): List<SingleContactResponse> {
        return singleContactList
    }
}
