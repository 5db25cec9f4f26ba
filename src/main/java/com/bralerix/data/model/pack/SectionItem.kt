/*
 * Describes one section entry by its key, optional title, layout code and grid count. It flattens
 * to a Parcel as two strings followed by two ints, and CREATOR reads them back in exactly that
 * order.
 */
package com.bralerix.data.model.pack

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SectionItem(
    val key: String = "",
    val title: String? = "",
    val layout: Int = 0,
    val grid: Int = 3
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        // A null title is written as-is and comes back as null on read.
        dest.writeString(title)
        dest.writeInt(layout)
        dest.writeInt(grid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionItem> = object : Parcelable.Creator<SectionItem> {
            override fun createFromParcel(parcel: Parcel): SectionItem {
                // The key must have been written non-null, because the read side asserts it with
                // !! and throws otherwise.
                return SectionItem(
                    key = parcel.readString()!!,
                    title = parcel.readString(),
                    layout = parcel.readInt(),
                    grid = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SectionItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
