/*
 * Wraps a resource sticker and a mutable added flag as a parcelable list item. The sticker is
 * written first and the flag after it as an int, and the creator reads them back in that same
 * order.
 */
package com.bralerix.ui.list

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.bralerix.data.model.ResStickerItem

import app.sticker3.StickerListItem

@Keep
data class StickerResViewItem(
    val res: ResStickerItem,
    var isAdded: Boolean
) : StickerListItem, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        res.writeToParcel(out, flags)
        out.writeInt(if (isAdded) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StickerResViewItem> {
        override fun createFromParcel(parcel: Parcel): StickerResViewItem {
            // The sticker must be read before readInt, because the flag's int sits after the
            // sticker's data; any nonzero value gives true.
            return StickerResViewItem(ResStickerItem.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<StickerResViewItem?> {
            return arrayOfNulls(size)
        }

    }
}
