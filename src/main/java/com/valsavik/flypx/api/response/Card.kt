/*
 * Card record that can be passed in a Bundle or Intent through Parcelable. writeToParcel writes
 * all thirteen fields as strings in declaration order, and CREATOR reads them back in that same
 * order.
 */
package com.valsavik.flypx.api.response

import android.os.Parcel
import android.os.Parcelable

data class Card(
    val cardId: String?,
    val cardNumber: String,
    val cardHolderName: String,
    val userFirstName: String,
    val userLastName: String,
    val cardMonth: String,
    val cardYear: String,
    val addressLine1: String,
    val addressLine2: String,
    val country: String,
    val state: String,
    val city: String,
    val postalCode: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(cardId, cardNumber, cardHolderName, userFirstName, userLastName, cardMonth, cardYear,
            addressLine1, addressLine2, country, state, city, postalCode).forEach { parcel.writeString(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card {
            // Reads exactly thirteen strings, in the order writeToParcel wrote them. Every field
            // except cardId is forced non-null, so a null in any of those fields throws a
            // NullPointerException.
            val fields = List(13) { parcel.readString() }
            return Card(fields[0], fields[1]!!, fields[2]!!, fields[3]!!, fields[4]!!, fields[5]!!, fields[6]!!, fields[7]!!, fields[8]!!, fields[9]!!, fields[10]!!, fields[11]!!, fields[12]!!)
        }

        override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
    }
}
