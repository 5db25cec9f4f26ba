/*
 * Holds one DIY item's resource URL and an integer type, and writes them to and reads them from a
 * Parcel as a string followed by an int.
 */
package com.quaberia.diy.theme.res.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DiyItemContent(
    val resourceURL: String?,
    val type: Int = 0
) : Parcelable {

    /**
     * True for both a null URL and an empty one.
     */
    fun isUrlNullOrEmpty(): Boolean {
        return resourceURL.isNullOrEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceURL)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DiyItemContent> {
        /**
         * Reads the fields in the same order writeToParcel wrote them, so changing either side
         * alone breaks the round trip.
         */
        override fun createFromParcel(parcel: Parcel): DiyItemContent = DiyItemContent(
            parcel.readString(),
            parcel.readInt(),
        )

        override fun newArray(size: Int): Array<DiyItemContent?> = arrayOfNulls(size)
    }
}
