/*
 * Contact with id, name, phone numbers and four flags; only visible defaults to true.
 */
package com.valsavik.flypx.api.response

data class Contact(
    val id: String,
    val name: String,
    val phoneNumbers: List<PhoneNumber>,
    val blocked: Boolean = false,
    val visible: Boolean = true,
    val isFlypContact: Boolean = false,
    val defaultContact: Boolean = false
)
