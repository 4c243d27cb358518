/*
 * Keeps the local user record in step with the API by storing users fetched remotely through the
 * user DAO. Reads go straight to the DAO on the caller's thread, while saveUser moves the insert
 * onto the IO dispatcher. updateToken and deleteUser call the API first and touch the database
 * only after that call returns.
 */
package com.valsavik.flypx.repository

import androidx.lifecycle.LiveData
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.api.request.UpdateTokenRequest
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class UserRepository(
    val linqAPI: LinqAPI,
    val linqDB: LinqDB
) {
    fun activeUser(): User? = linqDB.userDao().activeUser()

    fun activeUserLiveData(): LiveData<User> = linqDB.userDao().activeUserLiveData()

    suspend fun saveUser(user: User): Long = coroutineScope {
        withContext(Dispatchers.IO) {
            linqDB.userDao().insert(user)
        }
    }

    suspend fun updateToken(deviceToken: String?) {
        val user: User = linqAPI.updateToken(UpdateTokenRequest(deviceToken))
        saveUser(user)
    }

    suspend fun deleteUser() {
        // If this API call throws, the function exits before any local table is cleared.
        linqAPI.deleteUser()
        withContext(Dispatchers.IO) {
            linqDB.clearAllTables()
        }
    }
}
