/*
 * Describes one section of a page, holding layout, grid, type, title, key and an optional list of
 * PageItem, and is parceled inside PageDataset. Fields go out in declaration order, followed by a
 * 0/1 flag for items and then the count and each item's inline encoding. createFromParcel reads
 * the identical sequence back. Because entries have no per-item markers, each PageItem must read
 * exactly what it wrote, or the rest of this section and any later sections shift.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PageSectionItem(
    val layout: Int,
    val grid: Int,
    val type: Int,
    val title: String?,
    val key: String?,
    val items: List<PageItem>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageSectionItem> = object : Parcelable.Creator<PageSectionItem> {
            override fun createFromParcel(parcel: Parcel): PageSectionItem {
                // Must follow the writeToParcel order exactly: three ints, then two strings.
                val layout = parcel.readInt()
                val grid = parcel.readInt()
                val type = parcel.readInt()
                val title = parcel.readString()
                val key = parcel.readString()
                val items: List<PageItem>? =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Items are stored as a count followed by the raw entries, without null markers
                        val size = parcel.readInt()
                        // Capacity comes straight from the parceled count: a count of 3 reserves
                        // room for the three items read next.
                        val nonNullList = ArrayList<PageItem>(size)
                        repeat(size) {
                            // Calls PageItem.CREATOR directly because no class name was written
                            // for each entry.
                            nonNullList.add(PageItem.CREATOR.createFromParcel(parcel))
                        }
                        nonNullList
                    }

                return PageSectionItem(layout, grid, type, title, key, items)
            }

            override fun newArray(size: Int): Array<PageSectionItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(layout)
        out.writeInt(grid)
        out.writeInt(type)
        out.writeString(title)
        out.writeString(key)
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items.size)
            for (item in items) {
                // Passes the caller's flags through unchanged to each item's writer.
                item.writeToParcel(out, flags)
            }
        }
    }
}
