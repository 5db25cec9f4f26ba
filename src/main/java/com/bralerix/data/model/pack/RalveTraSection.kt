/*
 * Defines a parcelable group of RalveTraItem entries with a key, a title, a layout and a grid
 * value. It serializes the item list as a presence flag, then a count, then each item through
 * RalveTraItem's own writeToParcel. The constructor rebuilds the list in that same order.
 */
package com.bralerix.data.model.pack

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RalveTraSection(val key: String?, val title: String?, val layout: Int, val grid: Int, val items: MutableList<RalveTraItem>?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RalveTraSection> = object : Parcelable.Creator<RalveTraSection> {
            override fun createFromParcel(parcel: Parcel) = RalveTraSection(parcel)

            override fun newArray(size: Int) = arrayOfNulls<RalveTraSection>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * After a non-zero flag, the constructor reads a count and rebuilds exactly that many items
     * with RalveTraItem.CREATOR. An empty list round-trips as flag 1 and count 0, while a null
     * list comes back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), if (parcel.readInt() == 0) null else {
        val size = parcel.readInt()
        ArrayList<RalveTraItem>(size).apply {
            repeat(size) { add(RalveTraItem.CREATOR.createFromParcel(parcel)) }
        }
    })


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(title)
        dest.writeInt(layout)
        dest.writeInt(grid)
        // Items carry no per-element flag because the list type does not allow null entries.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }


}
