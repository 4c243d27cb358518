/*
 * Stores, per contact number, its contact id, bridge number and chat number.
 */
package com.valsavik.flypx.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Bridge(
    @PrimaryKey
    val contactNumber: String,
    val contactId: String,
    val bridgeNumber: String,
    val chatNumber: String
)
