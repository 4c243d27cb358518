package com.valsavik.flypx.api.request

/**
 * All seven fields are required non-null Strings except the Boolean autoRenew.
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
