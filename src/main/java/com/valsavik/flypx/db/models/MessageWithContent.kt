/*
 * Room fills contents with every MessageContent row whose messageId equals message.id.
 */
package com.valsavik.flypx.db.models

import androidx.room.Embedded
import androidx.room.Relation

data class MessageWithContent(
    @Embedded
    val message: Message,

    @Relation(
        parentColumn = "id",
        entityColumn = "messageId",
    )
    val contents: List<MessageContent>
)
