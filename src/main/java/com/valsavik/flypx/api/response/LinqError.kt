/*
 * Pairs an error string that may be null with a required message string.
 */
package com.valsavik.flypx.api.response

data class LinqError(
    val error: String?,
    val message: String
)
