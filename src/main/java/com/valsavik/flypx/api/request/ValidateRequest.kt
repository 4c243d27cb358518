/*
 * Request value with home country, phone number and language, each nullable.
 */
package com.valsavik.flypx.api.request

data class ValidateRequest(
    val homeCountry: String?,
    val phoneNumber: String?,
    val userLang: String?
)
