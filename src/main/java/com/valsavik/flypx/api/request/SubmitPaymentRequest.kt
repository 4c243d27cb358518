/*
 * Every payment field is a String except isAutoRenewal, which is an Int.
 */
package com.valsavik.flypx.api.request

data class SubmitPaymentRequest(
    val userId: String,
    val cardId: String,
    val amount: String,
    val planId: String,
    val cvv: String,
    val isAutoRenewal: Int,
)
