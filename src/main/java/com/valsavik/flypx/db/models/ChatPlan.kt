/*
 * Stores the user's chat plan as a Room row and lets it travel between Android components as a
 * Parcelable. writeToParcel writes the fields in constructor order, and CREATOR reads them back in
 * that same order, so both must change together. The nullable active flag is written as a presence
 * int followed by its value, and booleans travel as ints. endString is derived from end whenever
 * an instance is built, including after unparceling.
 */
package com.valsavik.flypx.db.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valsavik.flypx.util.toLongDateTimeString

@Entity
data class ChatPlan(
    @PrimaryKey
    val id: String,
    var autoRenew: Boolean,
    val alpha2: String,
    val active: Boolean?,
    val chatNumber: String?,
    val chatNumberId: String,
    val end: String,
    val planId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Parcel has no boolean writer used here, so 1 or 0 stands for true or false.
        parcel.writeInt(if (autoRenew) 1 else 0)
        parcel.writeString(alpha2)
        // A null flag precedes the value of the optional active state
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Second int carries the value only when the flag is present, which createFromParcel
            // relies on by reading either one int or two.
            parcel.writeInt(if (active) 1 else 0)
        }
        // writeString accepts null, matching the nullable chatNumber read back without !!.
        parcel.writeString(chatNumber)
        parcel.writeString(chatNumberId)
        parcel.writeString(end)
        parcel.writeString((planId))
    }
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Computed from end by toLongDateTimeString at construction and never written to the parcel.
     */
    val endString: String = end.toLongDateTimeString()

    companion object CREATOR : Parcelable.Creator<ChatPlan> {
        override fun createFromParcel(parcel: Parcel): ChatPlan {
            // Argument order mirrors writeToParcel; each !! throws if a non-null string field came
            // back null.
            return ChatPlan(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        // Lets Android allocate arrays of this type when unparceling collections.
        override fun newArray(size: Int): Array<ChatPlan?> {
            return arrayOfNulls(size)
        }
    }

}
