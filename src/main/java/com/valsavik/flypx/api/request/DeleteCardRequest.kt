/*
 * Immutable pair of a user id and a card id, compared by value.
 */
package com.valsavik.flypx.api.request

data class DeleteCardRequest(val userId: String, val cardId: String)
