/*
 * Reads the user row flagged active.
 */
package com.valsavik.flypx.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.valsavik.flypx.db.models.User

@Dao
interface UserDAO : BaseDao<User> {
    /**
     * Emits null when no user is active.
     */
    @Query("SELECT * FROM User WHERE active = 1")
    fun activeUserLiveData(): LiveData<User>

    /**
     * Synchronous; returns null with no active user and the first row if several are active.
     */
    @Query("SELECT * FROM User WHERE active = 1")
    fun activeUser(): User?
}
