/*
 * Holds one top-up record as an immutable value; the amount is a Double, while the timestamp,
 * status and type stay plain strings.
 */
package com.valsavik.flypx.db.models

data class Topup(
    val id: String,
    val amount: Double,
    val contactId: String,
    val contactName: String,
    val contactNumber: String,
    val createdTs: String,
    val currency: String,
    val description: String,
    val status: String,
    val topupPlanId: String,
    val type: String,
    val userId: String
)
