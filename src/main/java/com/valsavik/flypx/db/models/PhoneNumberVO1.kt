/*
 * Immutable counterpart of PhoneNumberVO's fields plus a parentId, without Parcelable support.
 */
package com.valsavik.flypx.db.models

data class PhoneNumberVO1(
    val parentId:String,
    val blocked: Boolean,
    val country: String?,
    val id: String?,
    val name:String,
    val phoneNumber: String,
    val phoneType: String,
    val visible: Boolean)
