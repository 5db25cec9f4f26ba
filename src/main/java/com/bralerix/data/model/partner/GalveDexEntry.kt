/*
 * Carries a link, an optional creative, an interval and an optional list of picture strings. They
 * are parcelled as link, creative marker and body, interval, then list. The constructor must read
 * fields in exactly this order; moving any read or write shifts every later field.
 */
package com.bralerix.data.model.partner

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GalveDexEntry(
    val link: String? = null,
    val creative: GalveDexEntryCreative? = null,
    var interval: Long = 0,
    var picList: List<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else GalveDexEntryCreative.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        parcel.createStringArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        // The creative is preceded by a marker: 0 when absent, 1 when it follows
        if (creative == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creative.writeToParcel(dest, flags)
        }
        dest.writeLong(interval)
        dest.writeStringList(picList)
    }

    companion object CREATOR : Parcelable.Creator<GalveDexEntry> {
        override fun createFromParcel(parcel: Parcel): GalveDexEntry {
            return GalveDexEntry(parcel)
        }

        override fun newArray(size: Int): Array<GalveDexEntry?> {
            return arrayOfNulls(size)
        }
    }
}
