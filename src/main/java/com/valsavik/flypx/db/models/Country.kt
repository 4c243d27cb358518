/*
 * Plain holder of a country's dial code, flag URL, iso2 code and name.
 */
package com.valsavik.flypx.db.models

data class Country(
    val dialCode: String,
    val flagUrl: String,
    val isHome: String,
    val iso2: String,
    val name: String
)
