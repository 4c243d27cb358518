/*
 * Exposes repository-backed LiveData for the messages feed, the calls feed, all messages and
 * topups. It also maps the all-messages stream into FeedItem rows for a combined feed. Otherwise
 * it forwards to the repositories a contact lookup by id, a bridge lookup for a selected
 * conversation and a contact refresh, and keeps no state beyond those streams.
 */
package com.valsavik.flypx.presentation.ui.main.home.messaging

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.valsavik.flypx.R
import com.valsavik.flypx.api.response.SingleContactResponse
import com.valsavik.flypx.db.models.Bridge
import com.valsavik.flypx.db.models.Conversation
import com.valsavik.flypx.db.models.Message
import com.valsavik.flypx.db.models.Topup
import com.valsavik.flypx.presentation.model.FeedItem
import com.valsavik.flypx.repository.BridgeRepository
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.repository.MessageRepository
import com.valsavik.flypx.repository.TopupRepository
import com.valsavik.flypx.util.toDate
import com.valsavik.flypx.util.toDateTimeString

class MessagingFeedViewModel(val messageRepository: MessageRepository, val bridgeRepository: BridgeRepository, val topupRepository: TopupRepository, val contactRepository: ContactRepository, val ctx: Context): ViewModel() {

    /**
     * These streams are created once with the view model, so every observer shares the same
     * instances.
     */
    val messages: LiveData<List<Conversation>> = messageRepository.messageFeedLiveData()
    val calls: LiveData<List<Conversation>> = messageRepository.callsFeedLiveData()
    val all: LiveData<List<Conversation>> = messageRepository.allMessagesLiveData()
    val topup: LiveData<List<Topup>> = topupRepository.topupLiveData()

    fun getContact(contactId: String): LiveData<SingleContactResponse> = contactRepository.getContactById(contactId)

    /**
     * Each call returns a new MediatorLiveData with its own source on all. Whenever all emits, the
     * whole list is remapped and posted, one FeedItem per conversation in the same order.
     */
    fun allFeed(): MediatorLiveData<List<FeedItem>> {
        return MediatorLiveData<List<FeedItem>>().apply {
            addSource(all) { conversations ->
                postValue(conversations.map {
                    FeedItem(
                        id = it.message.id,
                        contactId = it.contact.firstOrNull()?.id ?: "",
                        contactNumber = it.message.contactNumber,
                        title = it.contact.firstOrNull()?.name ?: "",
                        subTitle = when (it.message.messageType()) {
                            Message.MessageType.VOICEMAIL -> ctx.getString(R.string.message_voicemail)
                            Message.MessageType.CALL_FAILED -> ctx.getString(R.string.message_feed_call_missed)
                            Message.MessageType.CALL_DROPPED -> ctx.getString(R.string.message_feed_call_dropped)
                            // Received and placed calls share one string filled with the length in
                            // seconds; a length of 42 gives "42s".
                            Message.MessageType.CALL_RECEIVED -> ctx.getString(R.string.message_feed_call, "${it.message.length}s")
                            Message.MessageType.CALL_PLACED -> ctx.getString(R.string.message_feed_call, "${it.message.length}s")
                            else -> it.message.content ?: ""
                        },
                        avatarText = it.contact.firstOrNull()?.nameAvatar() ?: "",
                        dateText = it.message.createdTs.toDateTimeString(),
                        createdTs = it.message.createdTs.toDate()!!,
                        type = FeedItem.Type.Message
                    )
                })
            }
        }
    }

    /**
     * Resolves the Bridge from the message's chat number id, contact id and contact number, passed
     * in that order.
     */
    suspend fun onConversationSelected(conversation: Conversation): Bridge {
        return bridgeRepository.bridgeByContactNumber(conversation.message.chatNumberId, conversation.message.contactId, conversation.message.contactNumber)
    }

    suspend fun fetchContacts() {
        contactRepository.fetchContacts()
    }


}
