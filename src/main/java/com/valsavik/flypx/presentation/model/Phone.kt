/*
 * Pairs a phone number and its type with the owning contact's id.
 */
package com.valsavik.flypx.presentation.model

data class Phone(
    val phone: String,
    val type: String,
    val contactId: String
)
