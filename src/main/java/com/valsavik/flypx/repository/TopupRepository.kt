/*
 * Keeps a local database of top-up plans and top-ups in step with a remote API. The read methods
 * hand back database LiveData, and the suspend methods write API results into the same tables.
 * Observers of that LiveData therefore see fresh data whenever one of the suspend methods
 * finishes. The top-up plan cache holds plans for only one phone number at a time.
 */
package com.valsavik.flypx.repository

import androidx.lifecycle.LiveData
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.api.request.CreateTopupRequest
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.Topup
import com.valsavik.flypx.db.models.TopupPlan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopupRepository(val linqAPI: LinqAPI, val linqDB: LinqDB) {
    fun operatorsLiveData(): LiveData<List<TopupPlan>> {
        return linqDB.topupPlanDAO().operatorLiveData()
    }

    fun plansLiveData(id: String): LiveData<List<TopupPlan>> {
        return linqDB.topupPlanDAO().planLiveData(id)
    }

    fun planIdLiveData(id: String): LiveData<TopupPlan> {
        return linqDB.topupPlanDAO().planIdLiveData(id)
    }

    fun topupIdLiveData(id: String): LiveData<Topup> {
        return linqDB.topupDAO().topupByIdLiveData(id)
    }

    fun topupLiveData(): LiveData<List<Topup>> {
        return linqDB.topupDAO().topupLiveData()
    }

    suspend fun plansForNumber(phone: String) {
        withContext(Dispatchers.IO) {
            // Old plans are deleted before the request, so plans for a previous number never mix
            // in. If the API call throws, the plan table is left empty.
            linqDB.topupPlanDAO().deleteAll()
            val topupPlanList: List<TopupPlan> = linqAPI.topupPlans(phone)
            linqDB.topupPlanDAO().insert(topupPlanList)
        }
    }

    suspend fun fetchTopups() {
        // The API call runs on the caller's context; only the database insert is moved to
        // Dispatchers.IO.
        val topupList: List<Topup> = linqAPI.topups()
        withContext(Dispatchers.IO) {
            linqDB.topupDAO().insert(topupList)
        }
    }

    suspend fun createTopup(
        contactId: String?,
        phoneNumber: String?,
        paymentSource: String?,
        topupPlanId: String?
    ): String {
        val createTopupRequest =
            CreateTopupRequest(contactId, phoneNumber, paymentSource, topupPlanId)
        // The server-created top-up is stored locally before its id is returned. A caller can then
        // look it up at once through topupIdLiveData.
        val topup: Topup = linqAPI.createTopup(createTopupRequest)
        withContext(Dispatchers.IO) {
            linqDB.topupDAO().insert(topup)
        }
        return topup.id
    }

    suspend fun createTopupByCode(
        contactId: String?,
        phoneNumber: String?,
        paymentSource: String?,
        topupPlanId: String?
    ): String {
        val createTopupRequest =
            CreateTopupRequest(contactId, phoneNumber, paymentSource, topupPlanId)
        // Follows the same store-then-return-id path as createTopup, but through the API's
        // createTopupByCode call.
        val topup: Topup = linqAPI.createTopupByCode(createTopupRequest)
        withContext(Dispatchers.IO) {
            linqDB.topupDAO().insert(topup)
        }
        return topup.id
    }
}
