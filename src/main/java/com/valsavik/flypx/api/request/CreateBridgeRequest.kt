package com.valsavik.flypx.api.request

/**
 * Unlike in Contact, contactNumber is non-null here and must be supplied.
 */
data class CreateBridgeRequest(
    val chatNumberId: String?,
    val contactId: String?,
    val contactNumber: String?
)
