package com.valsavik.flypx.api.request

/**
 * All three fields may be null.
 */
data class CreateBridgeRequest(
    val chatNumberId: String?,
    val contactId: String?,
    val contactNumber: String?
)
