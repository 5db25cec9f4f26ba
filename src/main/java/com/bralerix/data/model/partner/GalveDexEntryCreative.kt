/*
 * Holds an optional id and src string and parcels them as two consecutive strings. GalveDexEntry
 * embeds these strings inline, so this constructor and writeToParcel must stay in step. Otherwise
 * GalveDexEntry's later fields are read from the wrong position.
 */
package com.bralerix.data.model.partner

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GalveDexEntryCreative(
    val id: String? = null,
    val src: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(src)
    }

    companion object CREATOR : Parcelable.Creator<GalveDexEntryCreative> {
        override fun createFromParcel(parcel: Parcel): GalveDexEntryCreative {
            return GalveDexEntryCreative(parcel)
        }

        override fun newArray(size: Int): Array<GalveDexEntryCreative?> {
            return arrayOfNulls(size)
        }
    }
}
