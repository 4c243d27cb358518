/*
 * Holds a country's dial code, iso2 code and name, all non-null strings.
 */
package com.valsavik.flypx.api.response

data class IPCountryResponse(
    val dialCode: String,
    val iso2: String,
    val name: String
)
