/*
 * Immutable value class that holds the chat number, parked call id and switch IP.
 */
package com.valsavik.flypx.api.request

data class DeclineCallRequest(
    val chatNumber: String,
    val parkedCallId: String,
    val switchIp: String,
)
