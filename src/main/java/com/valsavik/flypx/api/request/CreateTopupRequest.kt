/*
 * Holds four nullable String values; each must be passed when constructing, since none has a
 * default.
 */
package com.valsavik.flypx.api.request

data class CreateTopupRequest(
    val contactId: String?,
    val contactNumber: String?,
    val paymentSource: String?,
    val topupPlanId: String?
)
