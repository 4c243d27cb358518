/*
 * Carries one contact record and makes it Parcelable so Android can pass it between components.
 * writeToParcel writes every property in constructor order, and CREATOR rebuilds the object by
 * reading them back in that same order. Adding, removing or reordering a field therefore means
 * changing both sides together.
 */
package com.valsavik.flypx.api.response

import android.os.Parcel
import android.os.Parcelable

data class SingleContactResponse(
        var id: String = "",
        val blocked: Boolean,
        val bridgeNumber: String?,
        val country: String?,
        val createdTs: String?,
        val lastUsedTs: String?,
        val name: String,
        val parentId: String,
        val phoneNumber: String,
        val phoneType: String?,
        val updatedTs: String,
        val visible: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        // Booleans are stored as ints, 1 for true and 0 for false, and createFromParcel treats any
        // nonzero value as true.
        writeInt((if (blocked) 1 else 0))
        writeString(bridgeNumber)
        writeString(country)
        writeString(createdTs)
        writeString(lastUsedTs)
        writeString(name)
        writeString(parentId)
        writeString(phoneNumber)
        writeString(phoneType)
        writeString(updatedTs)
        writeInt((if (visible) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleContactResponse> = object : Parcelable.Creator<SingleContactResponse> {
            // Arguments are positional and must follow the write order; the !! reads line up with
            // the non-null properties and throw if the parcel holds null there.
            override fun createFromParcel(parcel: Parcel): SingleContactResponse = SingleContactResponse(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<SingleContactResponse?> = arrayOfNulls(size)
        }
    }
}
