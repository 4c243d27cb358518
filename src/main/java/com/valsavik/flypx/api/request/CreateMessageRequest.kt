/*
 * Holds six nullable String values that, as a data class, are compared and copied by value.
 */
package com.valsavik.flypx.api.request

data class CreateMessageRequest(
    val chatPlanId: String?,
    val chatNumberId: String?,
    val contactId: String?,
    val content: String?,
    val toNumber: String?,
    val type: String?
)
