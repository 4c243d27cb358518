/*
 * Holds one message or call record whose raw type and status strings are folded into a single
 * MessageType by messageType(). The companion constants are the exact strings that the mapping
 * compares against.
 */
package com.valsavik.flypx.db.models

import androidx.room.PrimaryKey

data class Message (
    @PrimaryKey(autoGenerate = false)
    val id: String,

    var createdTs: String,

    var updatedTs: String,

    val chatNumber: String,

    val chatNumberId: String,

    val contactId: String,

    val contactNumber: String,

    val content: String?,

    val direction: String,

    val type: String, //TODO: Should be enum

    val status: String,  //TODO: Should be enum

    val length: Int,

    val contactNumberCountry: String,

    val fromNumber: String,

    val toNumber: String,

    val ack: Boolean,

    val bridgeNumber: String?,
){
    /**
     * Matching is exact and case-sensitive. For example, type "CALL" with status "F_MISSED" gives
     * CALL_FAILED, the same result as "F_FAILED". Status is ignored for SMS, and any other type or
     * unlisted status gives UNSUPPORTED.
     */
    fun messageType(): MessageType = when(type){
        Message.SMS -> MessageType.SMS
        Message.CALL -> {
            when(status){
                S_MISSED -> MessageType.CALL_FAILED
                S_FAILED -> MessageType.CALL_FAILED
                S_PLACED -> MessageType.CALL_PLACED
                S_RECEIVED -> MessageType.CALL_RECEIVED
                S_DROPPED -> MessageType.CALL_DROPPED
                S_VOICEMAIL -> MessageType.VOICEMAIL
                else -> MessageType.UNSUPPORTED
            }
        }
        else -> MessageType.UNSUPPORTED
    }

    companion object{
        const val SMS = "SMS"
        const val CALL = "CALL"
        const val S_MISSED = "F_MISSED"
        const val S_PLACED = "F_PLACED"
        const val S_RECEIVED = "F_RECEIVED"
        const val S_DROPPED = "F_DROPPED"
        const val S_FAILED = "F_FAILED"
        const val S_VOICEMAIL = "F_VOICEMAIL"
    }

    /**
     * Missed calls have no value of their own here and share CALL_FAILED.
     */
    enum class MessageType {
        VOICEMAIL, UNSUPPORTED, SMS, CALL_RECEIVED, CALL_FAILED, CALL_PLACED, CALL_DROPPED
    }
}
