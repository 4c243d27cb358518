/*
 * Holds status and message strings plus a list of PaymentResponse entries.
 */
package com.valsavik.flypx.api.request

data class SubmitPaymentResponse(
    val status: String,
    val message: String,
    val response: List<PaymentResponse>,
)
