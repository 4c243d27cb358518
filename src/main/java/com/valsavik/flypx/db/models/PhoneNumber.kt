/*
 * Room table phone_number linking numbers to contacts. A row is unique only by contactId,
 * phoneNumber and parent together, so one number can appear under several contacts.
 */
package com.valsavik.flypx.db.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index

/**
 * Deleting a Contact, or changing its master_id, cascades to these rows through parent. The
 * phoneNumber index serves lookups by number.
 */
@Entity(
    tableName = "phone_number",
    primaryKeys = ["contactId", "phoneNumber", "parent"],
    indices = [Index("phoneNumber")],
    foreignKeys = [
        ForeignKey(
            entity= Contact::class,
            parentColumns = arrayOf("master_id"),
            childColumns = arrayOf("parent"),
            onUpdate = CASCADE,
            onDelete = CASCADE,
        )
    ]
)
data class PhoneNumber(
    var contactId: String="" ,

    var phoneNumber: String="",

    var phoneType: String,

    var country: String = "",

    @ColumnInfo(name="parent")
    val parentId: String,

    @ColumnInfo(name = "is_primary") val isPrimary: Boolean = false,
)
