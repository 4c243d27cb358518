package com.valsavik.flypx.api.request

/**
 * All seven fields are required; amount, code, name and planId may be null.
 */
data class BuyPlanRequestDTO(
    val amount: String?,
    val autoRenew: Boolean,
    val code: String?,
    val name: String?,
    val planId: String?,
    val paymentType: String,
    val transId: String
)
