/*
 * Carries a parent id and its phone numbers across a Parcel, and reading must follow the writing
 * order: id, then count, then each number.
 */
package com.valsavik.flypx.db.models

import android.os.Parcel
import android.os.Parcelable

data class ContactVO(val parentId: String, val phoneNumberList: List<PhoneNumberVO>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parentId)
        // The count written here tells createFromParcel how many PhoneNumberVO entries to read
        // back in sequence.
        parcel.writeInt(phoneNumberList.size)
        phoneNumberList.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactVO> = object :
            Parcelable.Creator<ContactVO> {
            // The !! throws if the id slot reads back as null.
            override fun createFromParcel(parcel: Parcel) = ContactVO(
                parcel.readString()!!,
                arrayListOf<PhoneNumberVO>().apply {
                    parcel.readInt().also { count ->
                        repeat(count) {
                            add(PhoneNumberVO.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
            override fun newArray(size: Int) = arrayOfNulls<ContactVO>(size)
        }
    }
}
