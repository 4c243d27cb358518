/*
 * Carries a card token together with a user id, both non-null strings.
 */
package com.valsavik.flypx.api.request

data class AddCardRequest(
    val token: String,
    val userId: String
)
