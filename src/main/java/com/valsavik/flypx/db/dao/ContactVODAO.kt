/*
 * Maps rows of the Contact table onto SingleContactResponse, offering LiveData and synchronous
 * reads plus deletes by either id or contactId. Its sort order matches ContactDAO, so both lists
 * show contacts in the same sequence.
 */
package com.valsavik.flypx.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.valsavik.flypx.api.response.SingleContactResponse

@Dao
interface ContactVODAO: BaseDao<SingleContactResponse>
{
    /**
     * Blank names sort by id, other names case-insensitively.
     */
    @Query("SELECT * FROM Contact ORDER BY CASE WHEN TRIM(name) = '' THEN `id` ELSE name COLLATE NOCASE END ASC")
    fun contactsSingleLiveData(): LiveData<List<SingleContactResponse>>

    @Query("SELECT * FROM Contact WHERE id = :id")
    fun contactById(id: String): LiveData<SingleContactResponse>

    @Transaction
    @Query("DELETE FROM Contact WHERE id = :id")
    fun deleteContact(id: String)

    @Transaction
    @Query("DELETE FROM Contact")
    fun deleteAll(): Int

    /**
     * Synchronous, so it must not be called on the main thread; ordering matches
     * contactsSingleLiveData.
     */
    @Query("SELECT * FROM Contact ORDER BY CASE WHEN TRIM(name) = '' THEN `id` ELSE name COLLATE NOCASE END ASC")
    fun getSavedContacts(): List<SingleContactResponse>

    /**
     * Filters on contactId, a different column from the id used by deleteContact.
     */
    @Transaction
    @Query("DELETE FROM Contact WHERE contactId = :contactId")
    fun deleteByContactId(contactId: String)

    /**
     * Same query as contactById.
     */
    @Query("SELECT * FROM Contact WHERE id = :id")
    fun getContactById(id: String): LiveData<SingleContactResponse>

    /**
     * Same statement as deleteContact.
     */
    @Transaction
    @Query("DELETE FROM Contact WHERE id = :id")
    fun deleteParentContact(id: String)
}
