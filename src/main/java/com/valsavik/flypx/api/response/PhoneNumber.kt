/*
 * Holds a phone number with its type and country as mutable, non-null strings.
 */
package com.valsavik.flypx.api.response

data class PhoneNumber(
    var phoneNumber: String, var phoneType: String, var country: String
)
