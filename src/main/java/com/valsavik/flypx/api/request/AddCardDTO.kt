/*
 * Holds one stored payment card with its billing address and owner details, as listed in
 * AddCardResponseDTO; every field, even the flag and dates, is a non-null String.
 */
package com.valsavik.flypx.api.request

data class AddCardDTO(
    val addressLine1: String,
    val addressLine2: String,
    val cardHolderName: String,
    val cardId: String,
    val cardMonth: String,
    val cardNumber: String,
    val city: String,
    val country: String,
    val dateAdded: String,
    val dateModified: String,
    val isAutoRenewal: String,
    val postalCode: String,
    val state: String,
    val status: String,
    val userEmail: String,
    val userFirstName: String,
    val userId: String,
    val userLastName: String
)
