/*
 * Looks up and clears the MessageContent rows attached to messages.
 */
package com.valsavik.flypx.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.valsavik.flypx.db.models.MessageContent

@Dao
interface FileDAO: BaseDao<MessageContent> {
    /**
     * Returns null when no content exists; with several rows for one message, only the first
     * returned.
     */
    @Query("SELECT * FROM MessageContent WHERE messageId = :messageId")
    fun contentByMessageId(messageId: String): MessageContent?

    @Transaction
    @Query("DELETE FROM MessageContent")
    fun deleteAll()
}
