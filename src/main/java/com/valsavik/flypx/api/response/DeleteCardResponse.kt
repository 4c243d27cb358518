/*
 * Holds the message and status text returned after deleting a card.
 */
package com.valsavik.flypx.api.response

data class DeleteCardResponse(
    val message: String,
    val status: String
)
