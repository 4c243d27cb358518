/*
 * Holds the same two string fields as DeleteCardRequest, but declares the card id first.
 */
package com.valsavik.flypx.api.request

data class DeleteRequestDto(val cardId: String, val userId: String)
