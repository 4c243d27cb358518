/*
 * Holds a saved payment card; deleted hides it from CardDAO lists without removing the row.
 */
package com.valsavik.flypx.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Card(
    val brand: String,
        val deleted: Boolean,
    val expMonth: String,
        val expYear: String,
        @PrimaryKey
        val id: String,
        val last4: String
)
