/*
 * Looks up Bridge rows by the contact number that serves as their primary key.
 */
package com.valsavik.flypx.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavik.flypx.db.models.Bridge

@Dao
interface BridgeDAO: BaseDao<Bridge> {
    /**
     * At most one row can match; a null argument matches nothing, because SQL "= NULL" is never
     * true.
     */
    @Query("SELECT * FROM Bridge WHERE contactNumber = :contactNumber")
    fun bridgeByContactNumber(contactNumber: String?) : Bridge?

    @Query("SELECT Count(*) FROM Bridge")
    fun count(): Int
}
