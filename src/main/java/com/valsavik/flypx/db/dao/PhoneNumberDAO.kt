/*
 * Finds a stored phone number by its value and removes all numbers belonging to a contact.
 */
package com.valsavik.flypx.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.valsavik.flypx.db.models.PhoneNumber

@Dao
interface PhoneNumberDAO: BaseDao<PhoneNumber> {
    /**
     * LIMIT 1 returns a single row even if the value is stored more than once; null when absent.
     */
    @Query("SELECT * FROM PhoneNumber WHERE phoneNumber = :phoneNumber LIMIT 1")
    fun phoneNumber(phoneNumber: String): PhoneNumber?

    @Transaction
    @Query("DELETE FROM PhoneNumber WHERE contactId = :contactId")
    fun deleteByContactId(contactId: String)
}
