/*
 * Keeps a titled, keyed section of sticker items and writes it to a Parcel by hand. The items list
 * is encoded as a presence flag, then a count, then each item inline through ResStickerItem's own
 * writer and CREATOR.
 */
package com.bralerix.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ResStickerSection(
    val title: String?,
    val key: String?,
    val items: List<ResStickerItem>?
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(key)
        // presence flag, then the item count and the items themselves
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Two items write 1, 2, item, item. A null list writes only 0. An empty list writes 1,
            // 0 and reads back as an empty list, not null.
            out.writeInt(items.size)
            items.forEach { it.writeToParcel(out, flags) }
        }
    }
    
    companion object CREATOR : Parcelable.Creator<ResStickerSection?> {
        override fun createFromParcel(parcel: Parcel): ResStickerSection {
            return ResStickerSection(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    val list = ArrayList<ResStickerItem>(count)
                    // Items are read in write order, so this relies on ResStickerItem's exact
                    // field layout.
                    repeat(count) { list.add(ResStickerItem.CREATOR.createFromParcel(parcel)) }
                    list
                } else null
            )
        }
        
        override fun newArray(size: Int): Array<ResStickerSection?> {
            return arrayOfNulls(size)
        }
    }
}
