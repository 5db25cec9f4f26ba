/*
 * Pairs a display name with a time, and parcels them as a string followed by a long.
 */
package com.bralerix.selledor.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SelleDorIntervalTimeItem(
    val name: String,
    val time: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = IntervalTimeItemCreator()
    }

    class IntervalTimeItemCreator : Parcelable.Creator<SelleDorIntervalTimeItem> {
        /**
         * Reads the values in the order writeToParcel wrote them; readString()!! throws if the
         * name was written as null.
         */
        override fun createFromParcel(parcel: Parcel) =
            SelleDorIntervalTimeItem(parcel.readString()!!, parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<SelleDorIntervalTimeItem>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(name)
            writeLong(time)
        }
    }
}
