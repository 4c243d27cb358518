/*
 * Builds conversation feeds and per-contact or per-number message threads from the Message table.
 * The feed queries self-join Message to keep, for each phone number, only the row with no later
 * dateCreated, giving the latest message per conversation. Transaction keeps those rows consistent
 * with the related rows Room loads for Conversation and MessageWithContent.
 */
package com.valsavik.flypx.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.valsavik.flypx.db.models.Conversation
import com.valsavik.flypx.db.models.Message
import com.valsavik.flypx.db.models.MessageWithContent

@Dao
interface MessageDAO: BaseDao<Message> {
    /**
     * Number A with messages at 1 and 5 and number B at 3 yield B@3 then A@5. Two messages with
     * equal latest dateCreated both survive; messages with a null phoneNumber never match m2 and
     * all appear.
     */
    @Transaction
    @Query("SELECT m1.* FROM Message m1 LEFT JOIN Message m2 ON (m1.phoneNumber = m2.phoneNumber AND m1.dateCreated < m2.dateCreated) WHERE m2.dateCreated IS NULL ORDER BY m1.dateCreated")
    fun allMessages(): LiveData<List<Conversation>>

    /**
     * The type filter applies only after the latest message is picked: a number whose newest
     * message has another type is dropped even if older ones match.
     */
    @Transaction
    @Query("SELECT m1.* FROM Message AS m1 LEFT JOIN Message AS m2 ON (m1.phoneNumber = m2.phoneNumber AND m1.dateCreated < m2.dateCreated) WHERE m2.dateCreated IS NULL AND m1.messageType = :type ORDER BY m1.dateCreated")
    fun messageByType(type: String): LiveData<List<Conversation>>

    /**
     * Oldest first.
     */
    @Transaction
    @Query("SELECT * FROM Message WHERE contactId = :contactId ORDER BY dateCreated")
    fun contactMessages(contactId: String): LiveData<List<MessageWithContent>>

    @Transaction
    @Query("SELECT * FROM Message WHERE phoneNumber = :phoneNumber ORDER BY dateCreated")
    fun phoneNumberMessages(phoneNumber: String): LiveData<List<MessageWithContent>>

    /**
     * Same query as allMessages.
     */
    @Transaction
    @Query("SELECT m1.* FROM Message m1 LEFT JOIN Message m2 ON (m1.phoneNumber = m2.phoneNumber AND m1.dateCreated < m2.dateCreated) WHERE m2.dateCreated IS NULL ORDER BY m1.dateCreated")
    fun messageFeedLiveData(): LiveData<List<Conversation>>

    /**
     * Removes only Message rows for this contact.
     */
    @Transaction
    @Query("DELETE FROM Message WHERE contactId = :id")
    fun deleteByContact(id: String)

    @Query("SELECT Count(*) FROM Message")
    fun count(): Int

    /**
     * Synchronous and newest first, the reverse of phoneNumberMessages.
     */
    @Transaction
    @Query("SELECT * FROM Message WHERE phoneNumber = :phoneNumber ORDER BY dateCreated DESC")
    fun phoneNumberMessagesList(phoneNumber: String): List<MessageWithContent>
}
