/*
 * Moves message data between the remote LinqAPI and the local LinqDB. Read methods return LiveData
 * straight from the message DAO. Fetch and send methods call the API and write what it returns
 * into the database through saveMessages, which callers can then observe through those LiveData
 * queries.
 */
package com.valsavik.flypx.repository

import androidx.lifecycle.LiveData
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.api.request.CreateMessageRequest
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.Conversation
import com.valsavik.flypx.db.models.Message
import com.valsavik.flypx.db.models.MessageWithContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageRepository(
    val linqAPI: LinqAPI,
    val linqDB: LinqDB
) {

    fun messageFeedLiveData(): LiveData<List<Conversation>> {
        return linqDB.messageDAO().messageFeedLiveData()
    }

    fun allMessagesLiveData(): LiveData<List<Conversation>> {
        return linqDB.messageDAO().allMessages()
    }

    fun callsFeedLiveData(): LiveData<List<Conversation>> {
        // Only conversations whose message type equals "CALL" are returned, so the string must
        // match the type stored on saved messages.
        return linqDB.messageDAO().messageByType("CALL")
    }

    fun contactMessages(contactId: String): LiveData<List<MessageWithContent>> {
        return linqDB.messageDAO().contactMessages(contactId)
    }

    fun phoneNumberMessages(phoneNumber: String): LiveData<List<MessageWithContent>> =
        linqDB.messageDAO().phoneNumberMessages(phoneNumber)

    /**
     * Runs the same DAO query as phoneNumberMessages, so both return the same data for a given
     * number.
     */
    fun getMessageByNumber(number: String): LiveData<List<MessageWithContent>> {
        return linqDB.messageDAO().phoneNumberMessages(number)
    }

    suspend fun fetchMessageFeed() {
        val messageFeed = linqAPI.messageFeed()
        saveMessages(messageFeed)
    }

    suspend fun fetchContactMessageFeed(contactId: String) {
        val contactMessageFeed = linqAPI.contactMessageFeed(contactId)
        saveMessages(contactMessageFeed)
    }

    /**
     * Unlike fetchContactMessageFeed, this returns the API result without writing it to the
     * database.
     */
    suspend fun contactMessageFeed(contactId: String): List<Message>  {
        return linqAPI.contactMessageFeed(contactId)
    }

    /**
     * The DAO insert runs on the IO dispatcher, so callers can call this from the main thread;
     * both fetch methods and createMessage route their results here.
     */
    suspend fun saveMessages(messages: List<Message>) {
        withContext(Dispatchers.IO) {
            linqDB.messageDAO().insert(messages)
        }
    }

    suspend fun sendSMS(chatPlanId: String?, chatNumberId: String?, contactId: String?, content: String?, toNumber: String?) {
        createMessage(chatPlanId, chatNumberId, contactId, content, toNumber, "SMS")
    }

    suspend fun createMessage(
        chatPlanId: String?, chatNumberId: String?, contactId: String?, content: String?,
        toNumber: String?, type: String?
    ) {
        // The Message returned by the server, not the request, is what gets stored locally, so the
        // saved fields come from the API response.
        val response = linqAPI.createMessage(
            CreateMessageRequest(chatPlanId, chatNumberId, contactId, content, toNumber, type)
        )

        saveMessages(listOf(response))
    }

    /**
     * The count runs on IO, and the result is true only when the DAO count is exactly zero.
     */
    suspend fun isEmpty(): Boolean {
        return withContext(Dispatchers.IO) {
            linqDB.messageDAO().count() == 0
        }
    }
}
