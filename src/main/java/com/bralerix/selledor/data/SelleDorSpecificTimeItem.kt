/*
 * Wraps one specific-time label and parcels it as a single string, which the creator reads back.
 */
package com.bralerix.selledor.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SelleDorSpecificTimeItem(
    val name: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = SpecificTimeItemCreator()
    }

    class SpecificTimeItemCreator : Parcelable.Creator<SelleDorSpecificTimeItem> {
        /**
         * Throws through !! if the name came through the parcel as null.
         */
        override fun createFromParcel(parcel: Parcel) = SelleDorSpecificTimeItem(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<SelleDorSpecificTimeItem>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
