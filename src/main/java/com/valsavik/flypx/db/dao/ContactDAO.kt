/*
 * Reads contacts together with their phone numbers and deletes or counts Contact rows.
 */
package com.valsavik.flypx.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.valsavik.flypx.db.models.Contact
import com.valsavik.flypx.db.models.ContactWithNumbers

@Dao
interface ContactDAO : BaseDao<Contact> {
    /**
     * Transaction keeps the contact rows and their related number rows, loaded by separate
     * queries, consistent. Blank or whitespace-only names sort by id, others by case-insensitive
     * name, all in one key: "bob", "Alice" and a blank-named contact with id "c1" come out Alice,
     * bob, c1.
     */
    @Transaction
    @Query("SELECT * FROM Contact ORDER BY CASE WHEN TRIM(name) = '' THEN `id` ELSE name COLLATE NOCASE END ASC")
    fun contactsLiveData(): LiveData<List<ContactWithNumbers>>

    /**
     * Emits null when no contact has this id.
     */
    @Transaction
    @Query("SELECT * FROM Contact WHERE id = :id")
    fun contactById(id: String): LiveData<ContactWithNumbers>

    @Transaction
    @Query("SELECT * FROM Contact WHERE id = :id")
    fun contactByIdSync(id: String): ContactWithNumbers

    /**
     * Deletes only Contact rows; phone numbers are removed separately through
     * PhoneNumberDAO.deleteByContactId.
     */
    @Transaction
    @Query("DELETE FROM Contact WHERE id = :id")
    fun deleteContact(id: String)

    /**
     * Returns the number of rows removed, zero on an empty table.
     */
    @Transaction
    @Query("DELETE FROM Contact")
    fun deleteAll(): Int

    @Transaction
    @Query("SELECT Count(*) FROM Contact")
    fun count(): Int
}
