/*
 * Holds amount, auto-renew flag, cardIdcardId, cvv, name and planId; all non-null.
 */
package com.valsavik.flypx.api.request

data class BuyPlanByCardDto (
    val amount: String,
    val autoRenew: Boolean,
    val cardIdcardId: String,
    val cvv: String,
    val name: String,
    val planId: String
)
