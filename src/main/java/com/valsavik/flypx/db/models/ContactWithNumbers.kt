/*
 * Room loads a Contact together with every PhoneNumber whose parentId equals the contact's id.
 */
package com.valsavik.flypx.db.models

import androidx.room.Embedded
import androidx.room.Relation

data class ContactWithNumbers(
    @Embedded val contact: Contact,
    @Relation(parentColumn = "id", entityColumn = "parentId")
    val numbers: List<PhoneNumber>
)
