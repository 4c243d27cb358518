/*
 * Wraps a message and status string around the list of AddCardDTO cards.
 */
package com.valsavik.flypx.api.request

data class AddCardResponseDTO(
    val message: String,
    val status: String,
    val response: List<AddCardDTO>
)
