/*
 * Holds a validation token, a third-party validation flag and a vendor id.
 */
package com.valsavik.flypx.api.response

data class ValidateResponse(
        val validationToken: String,
        val thirdPartyValidated: Boolean,
        val vendorId: String
)
