/*
 * Holds an enable flag, a Long interval and an optional list of picture strings, and writes them
 * to a Parcel in that order. A null picList is written as a null list and is read back as null.
 */
package com.bralerix.data.model.partner

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GalveDexConfig(
    val enable: Boolean = false,
    val interval: Long = 0,
    val picList: List<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.createStringArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeLong(interval)
        parcel.writeStringList(picList)
    }

    companion object CREATOR : Parcelable.Creator<GalveDexConfig> {
        override fun createFromParcel(parcel: Parcel): GalveDexConfig {
            return GalveDexConfig(parcel)
        }

        override fun newArray(size: Int): Array<GalveDexConfig?> {
            return arrayOfNulls(size)
        }
    }
}
