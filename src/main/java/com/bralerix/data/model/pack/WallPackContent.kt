/*
 * Groups an optional key with two optional WallContent values and moves them across parcels. Each
 * nested content is written in place after a presence marker. The parcel constructor reads that
 * marker before deciding whether to build a WallContent from the following bytes, so both sides
 * must keep the order key, marker, content, marker, content. Equality and hashing use only key.
 */
package com.bralerix.data.model.pack

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WallPackContent(
    var key: String? = null,
    var wallContent: WallContent? = null,
    var lockContent: WallContent? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else WallContent.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else WallContent.CREATOR.createFromParcel(
            parcel
        )
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WallPackContent) return false

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }

    fun isLive(): Boolean {
        // True if either content is live; a missing content counts as not live.
        return wallContent?.isLive() == true || lockContent?.isLive() == true
    }

    fun isValid(): Boolean {
        // A pack with neither content set is invalid, even when its key is set.
        return wallContent != null || lockContent != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(key)
            // Each content is preceded by a marker: 0 when absent, 1 when it follows
            if (wallContent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                wallContent?.writeToParcel(out, flags)
            }
            if (lockContent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                lockContent?.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<WallPackContent> {
        override fun createFromParcel(parcel: Parcel): WallPackContent {
            return WallPackContent(parcel)
        }

        override fun newArray(size: Int): Array<WallPackContent?> {
            return arrayOfNulls(size)
        }
    }
}
