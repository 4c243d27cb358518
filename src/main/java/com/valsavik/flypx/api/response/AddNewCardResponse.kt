/*
 * Response value: a nullable status and a required non-null message.
 */
package com.valsavik.flypx.api.response

data class AddNewCardResponse(
    val status: String?,
    val message: String
)
