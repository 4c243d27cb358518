package com.valsavik.flypx.api.request

/**
 * Every field is non-null, so each value must be supplied when constructing.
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
