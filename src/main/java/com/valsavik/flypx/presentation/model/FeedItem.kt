/*
 * Holds one row of a display feed, built field by field or from a stored Topup record. The Topup
 * constructor turns the contact name into short avatar initials and reads the timestamp twice,
 * once as display text and once parsed into a Date.
 */
package com.valsavik.flypx.presentation.model

import com.valsavik.flypx.db.models.Topup
import com.valsavik.flypx.util.toDate
import com.valsavik.flypx.util.toDateTimeString
import java.util.Date

data class FeedItem(
    val id: String,
    val contactId: String,
    val contactNumber: String,
    val title: String,
    val subTitle: String,
    val avatarText: String,
    val dateText: String,
    val createdTs: Date,
    val type: Type
) {
    /**
     * The !! on the parsed timestamp throws when toDate yields null, so a top-up whose createdTs
     * cannot be parsed cannot become a feed item.
     */
    constructor(topup: Topup):this(
        id = topup.id,
        contactId = topup.contactId,
        contactNumber = topup.contactNumber,
        title = topup.contactName,
        subTitle = topup.description,
        avatarText = topup.contactName.nameAvatar(),
        dateText = topup.createdTs.toDateTimeString(),
        createdTs = topup.createdTs.toDate()!!,
        type = Type.Topup
    )

    enum class Type { Message, Topup }

    companion object {
        /**
         * Two or more words give their first letters, so "Ann Lee Ray" gives "AL"; one word gives
         * its first two characters, so "Bob" gives "Bo"; a blank name gives "".
         */
        fun String.nameAvatar(): String {
            val list = trim().split(Regex(" +"))
            return if (list.size > 1)
                list.take(2).map { it[0] }.joinToString("")
            else
                list[0].take(2)
        }
    }
}
