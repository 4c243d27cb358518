/*
 * Holds seven values as an immutable data class; every field except the Boolean autoRenew may be
 * null.
 */
package com.valsavik.flypx.api.request

data class BuyWithCardRequest(
    val amount: String?,
    val autoRenew: Boolean,
    val cardId: String?,
    val cvv: String?,
    val name: String?,
    val planId: String?,
    val paymentType: String?
)
