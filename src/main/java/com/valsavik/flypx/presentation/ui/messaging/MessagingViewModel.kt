/*
 * Gives the messaging screen its contact, plan, bridge and message data by passing calls straight
 * to the repositories. It also holds the voicemail playback state that the adapter reads: the
 * current voicemail id, its content, and whether it should be playing. Within this class only
 * playFile and pause set that state. Values are set with postValue, so any thread may set them,
 * but observers and reads of value see a change only after the main thread runs the post.
 */
package com.valsavik.flypx.presentation.ui.messaging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valsavik.flypx.db.models.Bridge
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.ContactWithNumbers
import com.valsavik.flypx.db.models.Message
import com.valsavik.flypx.db.models.MessageContent
import com.valsavik.flypx.db.models.MessageWithContent
import com.valsavik.flypx.repository.BridgeRepository
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.repository.FileRepository
import com.valsavik.flypx.repository.MessageRepository
import com.valsavik.flypx.repository.PlanRepository

class MessagingViewModel(
    val contactRepository: ContactRepository,
    val planRepository: PlanRepository,
    val messageRepository: MessageRepository,
    val bridgeRepository: BridgeRepository,
    val fileRepository: FileRepository
) : ViewModel() {

    /**
     * The current voicemail id stays set after a pause, so a later tap on the same voicemail
     * resumes it instead of loading its content again.
     */
    val currentVoiceMailId = MutableLiveData<String>()
    val currentVoiceMail = MutableLiveData<MessageContent>()
    val playState = MutableLiveData<Boolean>()

    suspend fun bridge(
        chatNumberId: String,
        contactId: String,
        contactNumber: String
    ): Bridge {
        return bridgeRepository.bridgeByContactNumber(chatNumberId, contactId, contactNumber)
    }

    fun plan(): LiveData<ChatPlan> = planRepository.plan()

    fun contactById(id: String): LiveData<ContactWithNumbers> = contactRepository.contactById(id)

    fun messagesByPhone(phoneNumber: String): LiveData<List<MessageWithContent>> = messageRepository.phoneNumberMessages(phoneNumber)

    fun messagesByNumber(phoneNumber: String): LiveData<List<MessageWithContent>> = messageRepository.getMessageByNumber(phoneNumber)

    suspend fun fetchMessages(id: String) {
        messageRepository.fetchContactMessageFeed(id)
    }

    suspend fun fetchMessageList(id: String): List<Message> {
        return messageRepository.contactMessageFeed(id)
    }

    suspend fun sendMessage(
        content: String,
        phoneNumber: String,
        contact: ContactWithNumbers?,
        plan: ChatPlan
    ) {
        // A contact not stored yet is sent by its number alone.
        messageRepository.sendSMS(
            plan.id,
            plan.chatNumberId,
            contact?.contact?.id,
            content,
            phoneNumber
        )
    }

    suspend fun playFile(messageId: String) {
        // A repeat tap on the current voicemail toggles it: playing becomes paused and paused
        // becomes playing.
        if (currentVoiceMailId.value == messageId) {
            if (playState.value == true) {
                pause(messageId)
            } else {
                playState.postValue(true)
            }
        } else {
            // A different voicemail replaces both the id and the content, and always starts as
            // playing whatever the previous state was.
            currentVoiceMailId.postValue(messageId)
            currentVoiceMail.postValue(fileRepository.messageContent(messageId))
            playState.postValue(true)
        }
    }

    fun pause(messageId: String) {
        // Only the playing flag changes here; the current id and its content stay in place.
        playState.postValue(false)
    }
}
