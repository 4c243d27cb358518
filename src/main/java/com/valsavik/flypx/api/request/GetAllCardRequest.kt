/*
 * Immutable request value holding one required user id string.
 */
package com.valsavik.flypx.api.request

data class GetAllCardRequest(val userId: String)
