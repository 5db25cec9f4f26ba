/*
 * Carries a section of resource items with layout, grid and type codes, a title and a key,
 * flattened into an Android Parcel; reader and writer must use the same field order.
 */
package com.quaberia.diy.theme.res.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DiyResourceSection(
    val layout: Int,
    val grid: Int,
    val type: Int,
    val title: String?,
    val key: String?,
    val items: List<DiyResourceItem>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiyResourceSection> {
            // Fields are read in the order they were written; any mismatch shifts every later
            // value.
            override fun createFromParcel(source: Parcel) = DiyResourceSection(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                // A leading 0 marks a null list, otherwise the size and the items follow
                if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    ArrayList<DiyResourceItem>(size).apply {
                        // Items use DiyResourceItem's own creator, matching item.writeToParcel
                        // below.
                        repeat(size) { add(DiyResourceItem.CREATOR.createFromParcel(source)) }
                    }
                }
            )

            override fun newArray(size: Int): Array<DiyResourceSection?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(layout)
        writeInt(grid)
        writeInt(type)
        writeString(title)
        writeString(key)
        if (items == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size precedes the items so the reader knows how many to read; an empty list
            // writes 1 then 0 and reads back as empty, not null.
            writeInt(items.size)
            for (item in items) {
                item.writeToParcel(this, flags)
            }
        }
    }
}
