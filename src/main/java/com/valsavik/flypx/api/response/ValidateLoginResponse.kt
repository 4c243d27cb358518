/*
 * Holds the four string values returned when a login is validated.
 */
package com.valsavik.flypx.api.response

data class ValidateLoginResponse(
        val smsNumber: String,
        val smsText: String,
        val logoUrl: String,
        val vendorId: String
)
