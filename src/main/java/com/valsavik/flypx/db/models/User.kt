/*
 * Holds one user record; authToken is the only var, so it can be changed in place, and nullable
 * fields may be absent.
 */
package com.valsavik.flypx.db.models

data class User(
    val id: String,
    val number: String,
    var authToken: String,
    val platform: String,
    val numberCountryCode: String?,
    val appVersion: String,
    val cellular: Int,
    val wifi: Int,
    val mobile: Int,
    val homeCountryCode: String?,
    val userLang: String?,
    val createdTs: String?,
    val updatedTs: String?,
    val deviceToken: String?
)
