/*
 * Holds three values; contactId and contactName are non-null, while contactNumber may be null.
 */
package com.valsavik.flypx.api.request

data class Contact(
    val contactId: String,
    val contactName: String,
    val contactNumber: String?
)
