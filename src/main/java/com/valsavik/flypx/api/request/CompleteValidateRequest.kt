package com.valsavik.flypx.api.request

/**
 * Every field must be supplied when constructing; only ipCountryCode is non-null.
 */
data class CompleteValidateRequest(
    val homeCountryCode: String?,
    val ipCountryCode: String,
    val numberCountryCode: String?,
    val phoneNumber: String?,
    val userLang: String?,
    val validationCode: String?,
    val validationToken: String?
)
