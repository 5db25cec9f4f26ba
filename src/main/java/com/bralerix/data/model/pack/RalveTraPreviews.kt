/*
 * Defines a parcelable pair of a nullable preview string and an int type. The creator, constructor
 * and writeToParcel form a round trip that must keep the same field order.
 */
package com.bralerix.data.model.pack

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RalveTraPreviews(val preview: String?, val type: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RalveTraPreviews> = object : Parcelable.Creator<RalveTraPreviews> {
            override fun createFromParcel(parcel: Parcel) = RalveTraPreviews(parcel)

            override fun newArray(size: Int): Array<RalveTraPreviews?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads preview and then type, matching writeToParcel; a null preview survives through
     * writeString and readString.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt())


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(preview)
        dest.writeInt(type)
    }
}
