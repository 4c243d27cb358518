/*
 * Bundles a list of Contact entries with a payment source that may be null.
 */
package com.valsavik.flypx.api.request

data class AddContactsRequest(
    val contacts: List<Contact>,
    val paymentSource: String?
)
