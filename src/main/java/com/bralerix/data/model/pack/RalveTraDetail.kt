/*
 * Wraps one RalveTraItem as a parcelable, handing both writing and reading to the item's own
 * parcelling; @Keep keeps the class through code shrinking.
 */
package com.bralerix.data.model.pack

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RalveTraDetail(val item: RalveTraItem) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes no header of its own, so the parcel holds only the item's layout, which the
        // creator reads back through RalveTraItem.CREATOR.
        item.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RalveTraDetail> = object : Parcelable.Creator<RalveTraDetail> {
            override fun createFromParcel(parcel: Parcel): RalveTraDetail {
                return RalveTraDetail(
                    item = RalveTraItem.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RalveTraDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
