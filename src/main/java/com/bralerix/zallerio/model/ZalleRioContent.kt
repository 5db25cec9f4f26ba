/*
 * Holds upper- and lower-case string arrays as a Parcelable, with equality based on array contents
 * so two instances built from equal arrays compare and hash alike. writeToParcel and
 * createFromParcel must keep the same field order, upper then lower, or the arrays swap on
 * unparcel.
 */
package com.bralerix.zallerio.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ZalleRioContent(
    val upperCase: Array<String>?,
    val lowerCase: Array<String>?
) : Parcelable {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZalleRioContent) return false
        // A null array equals only another null array.
        if (upperCase != null) {
            if (other.upperCase == null) return false
            if (!upperCase.contentEquals(other.upperCase)) return false
        } else if (other.upperCase != null) return false
        if (lowerCase != null) {
            if (other.lowerCase == null) return false
            if (!lowerCase.contentEquals(other.lowerCase)) return false
        } else if (other.lowerCase != null) return false
        return true
    }

    /**
     * Mirrors equals: content hashes are combined with 31, and null counts as 0.
     */
    override fun hashCode(): Int {
        var result = upperCase?.contentHashCode() ?: 0
        result = 31 * result + (lowerCase?.contentHashCode() ?: 0)
        return result
    }

    /**
     * No file descriptors are written, so 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(upperCase)
        dest.writeStringArray(lowerCase)
    }

    companion object CREATOR : Parcelable.Creator<ZalleRioContent> {
        override fun createFromParcel(parcel: Parcel): ZalleRioContent {
            return ZalleRioContent(parcel.createStringArray(), parcel.createStringArray())
        }

        override fun newArray(size: Int): Array<ZalleRioContent?> {
            return arrayOfNulls(size)
        }
    }
}
