/*
 * Bundles a user's card number, holder name, expiry month and year, billing address, names, card
 * id and primary flag; every field is non-null and must be passed.
 */
package com.valsavik.flypx.api.request

data class AddNewCardRequest(
    val userId: String,
    val cardNumber: String,
    val cardHolderName: String,
    val cardMonth: String,
    val cardYear: String,
    val userEmail: String,
    val city: String,
    val state: String,
    val country: String,
    val addressLine1: String,
    val addressLine2: String,
    val postalCode: String,
    val userFirstName: String,
    val userLastName: String,
    val cardId: String,
    val primaryCard: Boolean
)
