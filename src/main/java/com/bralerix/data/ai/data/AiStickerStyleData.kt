/*
 * Holds two optional lists of ZalriToDataItem, one for male and one for female styles, and parcels
 * them in a fixed layout. For each list in turn, writeToParcel emits a presence flag and then,
 * when the list is present, its size and each item. The Creator reads the same sequence back, so
 * the male list must always be written and read before the female one.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AiStickerStyleData(
    val maleStyle: List<ZalriToDataItem>?,
    val femaleStyle: List<ZalriToDataItem>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Flag 0 marks a null list, keeping it distinct from an empty one: an empty list
            // writes 1 then size 0, and no items follow.
            if (maleStyle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maleStyle.size)
                maleStyle.forEach { item ->
                    item.writeToParcel(out, flags)
                }
            }
            if (femaleStyle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(femaleStyle.size)
                femaleStyle.forEach { item ->
                    item.writeToParcel(out, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<AiStickerStyleData> {
        override fun createFromParcel(parcel: Parcel): AiStickerStyleData {
            // Any nonzero flag counts as present; the size read next presizes the ArrayList and
            // sets how many items are decoded from the parcel.
            val maleStyle = if (parcel.readInt() == 0) {
                null
            } else {
                val maleStyleSize = parcel.readInt()
                val items = ArrayList<ZalriToDataItem>(maleStyleSize)
                repeat(maleStyleSize) {
                    items.add(ZalriToDataItem.CREATOR.createFromParcel(parcel))
                }
                items
            }
            val femaleStyle = if (parcel.readInt() == 0) {
                null
            } else {
                val femaleStyleSize = parcel.readInt()
                val items = ArrayList<ZalriToDataItem>(femaleStyleSize)
                repeat(femaleStyleSize) {
                    items.add(ZalriToDataItem.CREATOR.createFromParcel(parcel))
                }
                items
            }
            return AiStickerStyleData(maleStyle, femaleStyle)
        }

        override fun newArray(size: Int): Array<AiStickerStyleData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiStickerStyleData> = Creator()
    }
}
