/*
 * Immutable top-up plan value whose amount is a Float, not a Double as in Topup.
 */
package com.valsavik.flypx.db.models

data class TopupPlan(
    val id: String,
    val amount: Float,
    val currency: String,
    val description: String,
    val operatorId: String,
    val providerId: String,
    val type: String
)
