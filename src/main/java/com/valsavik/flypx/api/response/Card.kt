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
            val f = List(13) { parcel.readString() }
            return Card(f[0], f[1]!!, f[2]!!, f[3]!!, f[4]!!, f[5]!!, f[6]!!, f[7]!!, f[8]!!, f[9]!!, f[10]!!, f[11]!!, f[12]!!)
        }

        override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
    }
}
