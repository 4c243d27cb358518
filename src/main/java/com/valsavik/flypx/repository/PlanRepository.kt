/*
 * Keeps subscription plans, the user's chat plans and plan-linked contacts in step between the
 * remote linqAPI service and the local linqDB database. Read methods hand back DAO queries
 * directly, some as observable results and some as suspend calls run on the IO dispatcher. Fetch
 * methods download lists from the API and insert them into the matching DAO. Purchase methods send
 * a request, insert the returned ChatPlan and return it, while renewal methods first read the
 * stored chat plan's id, then replace every stored chat plan with the renewed one. Contact-adding
 * methods likewise depend on a chat plan already being stored, because they send its id.
 */
package com.valsavik.flypx.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.api.request.AddContactsRequest
import com.valsavik.flypx.api.request.BuyPlanRequest
import com.valsavik.flypx.api.request.BuyPlanRequestDTO
import com.valsavik.flypx.api.request.BuyWithCardRequest
import com.valsavik.flypx.api.request.RenewRequest
import com.valsavik.flypx.api.response.Contact
import com.valsavik.flypx.api.response.RenewPlanRequest
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.SystemPlan
import com.valsavik.flypx.db.models.User
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds no state of its own beyond the database, API client and contact repository it delegates
 * to.
 */
@Suppress("DEPRECATION")
class PlanRepository(
    val linqDB: LinqDB,
    val linqAPI: LinqAPI,
    val contactRepository: ContactRepository
) {

    fun availablePlans() = linqDB.planDao().availablePlans()

    fun plansByCountry(country: String) = linqDB.planDao().plansByCountry(country)

    fun plansByCountry1(country: String) = linqDB.planDao().plansByCountry1(country)

    /**
     * The liveData block first counts system plans on IO and, when the table is empty, downloads
     * the full plan list before attaching the DAO query.
     */
    fun planById(id: String): LiveData<SystemPlan> = liveData {
        withContext(IO) {
            Timber.d("There is " + linqDB.planDao().count() + " systemplans " + id)
            if (linqDB.planDao().count() == 0) {
                fetchPlans()
            }
        }
        // Attaching the source only after the possible fetch means observers see the downloaded
        // rows; if fetchPlans throws, the block ends before anything is emitted.
        emitSource(linqDB.planDao().planById(id))
    }

    fun chatPlanById(id: String) = linqDB.chatPlanDAO().planById(id)

    suspend fun getActiveUser() = linqDB.userDao().activeUser()

    fun plan() = linqDB.chatPlanDAO().plan()

    suspend fun planSync(): ChatPlan = withContext(IO) {
        linqDB.chatPlanDAO().planSync()
    }

    /**
     * The "US" default applies only when the argument is omitted; an explicit null is passed on to
     * the API as null.
     */
    suspend fun getAvailablePlans(countryCode: String? = "US") {
        val list = linqAPI.availablePlans(countryCode)
        linqDB.planDao().insert(list)
    }

    suspend fun getPlanById(id: String) = linqAPI.getPlanById(id)

    /**
     * Yields true as soon as at least one chat plan row is stored locally.
     */
    suspend fun haveActivePlans(): Boolean {
        return coroutineScope {
            withContext(IO) {
                linqDB.chatPlanDAO().planCount() > 0
            }
        }
    }

    /**
     * The network call runs on the caller's dispatcher; only the insert is moved to IO.
     */
    suspend fun fetchChatPlans() {
        val list = linqAPI.userPlans()
        withContext(IO) {
            linqDB.chatPlanDAO().apply { insert(list) }
        }
    }

    suspend fun fetchUserChatPlans() {
        val list = linqAPI.userPlans()
        withContext(IO) {
            linqDB.chatPlanDAO().apply { insert(list) }
        }
    }

    suspend fun fetchPlans() {
        val list = linqAPI.allPlans()
        linqDB.planDao().insert(list)
    }

    /**
     * The contact stored locally is the one returned by the server, not the argument, saved as a
     * one-element list; if the API call throws, nothing is saved.
     */
    suspend fun addContact(contact: Contact): Contact {
        return withContext(IO) {
            linqAPI.addContact(contact).also {
                contactRepository.saveContact(listOf(it))
            }
        }
    }

    /**
     * Uses the stored chat plan's id, so a chat plan must already be in the database. The request
     * holds one contact whose first field is empty.
     */
    suspend fun addContactWithCard(name: String, phone: String?, card: String?) {
        val plan = planSync()
            withContext(IO) {
                linqAPI.addContactsWithCard(
                  plan.id,
                    AddContactsRequest(
                        listOf(
                            com.valsavik.flypx.api.request.Contact("", name, phone)
                        ),
                        card
                    )
                )
                // Contacts are refetched from the server instead of being inserted locally, so the
                // local list reflects whatever the server now holds.
                contactRepository.fetchContacts()

            }
    }

    /**
     * Follows the same steps as addContactWithCard but calls the code endpoint; the parameter
     * named card still fills the request's card field.
     */
    suspend fun addContactWithCode(name: String, phone: String?, card: String?) {
        val plan = planSync()
            withContext(IO) {
                linqAPI.addContactsWithCode(
                   plan.id,
                    AddContactsRequest(
                        listOf(
                            com.valsavik.flypx.api.request.Contact("", name, phone)
                        ),
                        card
                    )
                )
                contactRepository.fetchContacts()

            }
    }

    /**
     * paymentSource defaults to null when omitted.
     */
    suspend fun buyPlanWithCard(
        autoRenew: Boolean,
        country: String?,
        planId: String?,
        paymentSource: String? = null
    ): ChatPlan{
        var chatPlan = linqAPI.buyPlanByCard(
            BuyPlanRequest(
                autoRenew,
                country,
                planId,
                paymentSource
            )
        )
        // The purchased plan is inserted alongside any existing rows, whereas the renewal methods
        // clear the table first.
        withContext(IO) {
            linqDB.chatPlanDAO().insert(chatPlan)
        }
        return chatPlan
    }

    suspend fun buyWithCard(amount: String?, autoRenew: Boolean, cardId: String?, cvv: String?, name: String?, planId: String?, paymentType: String?): ChatPlan {
        var chatPlan =   linqAPI.buyWithCard(
            BuyWithCardRequest(
                amount,
                autoRenew,
                cardId,
                cvv,
                name,
                planId,
                paymentType
            )
        )
        withContext(IO) {
            linqDB.chatPlanDAO().insert(chatPlan)
        }
        return chatPlan
    }

    suspend fun buyPlanWithCode(
        autoRenew: Boolean,
        country: String?,
        planId: String?,
        paymentSource: String?
    ):ChatPlan{
        var chatPlan = linqAPI.buyPlanBCode(
            BuyPlanRequest(
                autoRenew,
                country,
                planId,
                paymentSource
            )
        )
        withContext(IO) {
            linqDB.chatPlanDAO().insert(chatPlan)
        }
        return chatPlan
    }

    suspend fun buyPlanWithCodeNew(amount: String?, autoRenew: Boolean, cardId: String?, cvv: String?, name: String?, planId: String?):ChatPlan{
        var chatPlan = linqAPI.buyPlanByCodeNew(
            BuyPlanRequestDTO(
                amount, autoRenew, name, planId, "", "", ""
            )
        )
        withContext(IO) {
            linqDB.chatPlanDAO().insert(chatPlan)
        }
        return chatPlan
    }

    /**
     * The DTO's last two fields are fixed constants rather than caller input.
     */
    suspend fun buyWithCode(amount: String?, autoRenew: Boolean, code: String?, name: String?, planId: String?):ChatPlan{
        var chatPlan = linqAPI.buyWithCode(
            BuyPlanRequestDTO(
                amount, autoRenew, code, name, planId, "CASH", "1234"
            )
        )
        withContext(IO) {
            linqDB.chatPlanDAO().insert(chatPlan)
        }
        return chatPlan
    }



    /**
     * The id of the currently stored chat plan identifies which plan to renew, and the network
     * call runs inside the same IO block.
     */
    suspend fun renewPlanWithCode(planId: String?, code: String?, autoRenew: Boolean, country: String?): ChatPlan {
       return withContext(IO) {
           val id = linqDB.chatPlanDAO().planSync().id
            val plan = linqAPI.renewByCode(id, RenewRequest(code = code, autoRenew = autoRenew, planId = planId))
            // Clearing before inserting leaves exactly one stored chat plan, the renewed one. If
            // renewByCode throws, clearPlans is never reached and the old plan stays.
            linqDB.chatPlanDAO().apply {
                clearPlans()
                insert(plan)
            }
           plan
        }
    }

    /**
     * Works like renewPlanWithCode, but sends cardId rather than code in the RenewRequest.
     */
    suspend fun renewPlanWithCard(planId: String?, cardId: String?, autoRenew: Boolean, country: String?): ChatPlan {
       return withContext(IO) {
            val id = linqDB.chatPlanDAO().planSync().id
            val plan = linqAPI.renewByCard(id, RenewRequest(cardId = cardId, autoRenew = autoRenew, planId = planId))
            linqDB.chatPlanDAO().apply {
                clearPlans()
                insert(plan)
            }
           plan
        }
    }

    /**
     * Sends its fields positionally through RenewPlanRequest with an empty final field, then
     * replaces the stored chat plans just as the other renewals do.
     */
    suspend fun renewWithCard(planId: String?, cardId: String?, autoRenew: Boolean, cvv: String?, paymentType: String?): ChatPlan {
        return withContext(IO) {
            val id = linqDB.chatPlanDAO().planSync().id
            val plan = linqAPI.renewCard(
                id,
                RenewPlanRequest(
                    cardId,
                    cvv,
                    autoRenew,
                    planId,
                    paymentType,
                    ""
                )
            )
            linqDB.chatPlanDAO().apply {
                clearPlans()
                insert(plan)
            }
            plan
        }
    }

    /**
     * Returns the API result directly without caching it in the database.
     */
    suspend fun getPlanByVendorId(vendorId: String):SystemPlan{
        return linqAPI.getPlanByVendorId(vendorId)
    }

}
