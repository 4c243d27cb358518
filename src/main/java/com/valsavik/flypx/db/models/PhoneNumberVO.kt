/*
 * Holds one phone number entry and makes it Parcelable. writeToParcel writes the fields in a fixed
 * order, with booleans stored as 1 or 0, and CREATOR reads them back in that same order.
 */
package com.valsavik.flypx.db.models

import android.os.Parcel
import android.os.Parcelable

data class PhoneNumberVO(
    val blocked: Boolean,
    val country: String?,
    val id: String?,
    var name:String,
    var phoneNumber: String,
    var phoneType: String,
    val visible: Boolean): Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumberVO> = object : Parcelable.Creator<PhoneNumberVO> {
            override fun createFromParcel(parcel: Parcel): PhoneNumberVO {
                // The reads must follow writeToParcel's order exactly. name, phoneNumber and
                // phoneType are asserted non-null, so a null read there throws.
                return PhoneNumberVO(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PhoneNumberVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (blocked) 1 else 0)
        out.writeString(country)
        out.writeString(id)
        out.writeString(name)
        out.writeString(phoneNumber)
        out.writeString(phoneType)
        out.writeInt(if (visible) 1 else 0)
    }


}
