package com.valsavik.flypx.db.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [Index(value = ["messageId"], orders = [Index.Order.DESC])]
)
data class MessageContent (
    val messageId: String,

    var filePath: String,

    var state: Int,

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
){
    /**
     * Values for state. No other state value is defined here.
     */
    companion object {
        const val DOWNLOADING = 1
        const val DOWNLOADED = 2
    }
}
