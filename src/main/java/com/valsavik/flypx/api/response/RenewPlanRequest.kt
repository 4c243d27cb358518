/*
 * Carries plan renewal input; cardId and cvv default to null, while autoRenew and transId are
 * required.
 */
package com.valsavik.flypx.api.response

data class RenewPlanRequest(
    val cardId: String? = null,
    val cvv: String? = null,
    val autoRenew: Boolean,
    val planId: String?,
    val paymentType: String?,
    val transId: String
)
