/*
 * Keeps bridges in the local database in step with the remote API. Lookups read the local table
 * first. Only on a miss do they create the bridge remotely and cache the result.
 */
package com.valsavik.flypx.repository

import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.api.request.CreateBridgeRequest
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.Bridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BridgeRepository(val linqDB : LinqDB, val linqAPI: LinqAPI) {

    /**
     * A second call with the same contact number is served locally, provided the earlier insert
     * stored it.
     */
    suspend fun bridgeByContactNumber (chatNumberId : String?, contactId : String?, contactNumber: String?): Bridge {
        val bridge = withContext(Dispatchers.IO) {
            linqDB.bridgeDAO().bridgeByContactNumber(contactNumber)
        }

        if (bridge != null) {
            return bridge
        }

        return createBridge(chatNumberId, contactId, contactNumber)
    }

    suspend fun fetchBridges () {
        val bridges = linqAPI.bridges()

        // The API call runs on the caller's dispatcher; only the database write moves to IO.
        withContext(Dispatchers.IO) {
            linqDB.bridgeDAO().insert(bridges)
        }
    }

    suspend fun createBridge (chatNumberId : String?, contactId : String?, contactNumber : String?): Bridge {
        val bridge = linqAPI.createBridge(CreateBridgeRequest(chatNumberId, contactId, contactNumber))

        // The bridge is stored before it is returned, so later lookups find it locally. If the API
        // call throws, nothing is inserted.
        withContext(Dispatchers.IO) {
            linqDB.bridgeDAO().insert(bridge)
        }

        return bridge
    }

    suspend fun isEmpty() : Boolean =
        withContext(Dispatchers.IO) {
            linqDB.bridgeDAO().count() == 0
        }
}
