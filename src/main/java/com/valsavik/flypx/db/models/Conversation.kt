/*
 * Room pairs a Message with the Contact rows whose id equals the message's id.
 */
package com.valsavik.flypx.db.models

import androidx.room.Embedded
import androidx.room.Relation

data class Conversation(
    @Embedded val message: Message,
    @Relation(parentColumn = "id", entityColumn = "id")
    val contact: List<Contact>
)
