/*
 * Plain holder pairing a language's iso2 code with its name.
 */
package com.valsavik.flypx.db.models

data class Language(
    val iso2: String,
    val name: String
)
