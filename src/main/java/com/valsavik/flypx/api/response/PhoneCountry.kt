/*
 * Describes a phone lookup result where only recogniseCountry is required and non-null.
 */
package com.valsavik.flypx.api.response

data class PhoneCountry(
    val alpha2: String?,
    val isMobile: Boolean?,
    val phoneNumber: String?,
    val recogniseCountry: Boolean
)
