/*
 * Wraps one optional BritenixDataItem for parceling, and writes an int flag before the item so the
 * reader knows whether an item body follows.
 */
package com.bralerix.ui.britenix.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BritenixResData(val item: BritenixDataItem?) : Parcelable {

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(item?.let {
            1
        } ?: 0)
        item?.writeToParcel(p, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BritenixResData> {
            override fun createFromParcel(p: Parcel) = BritenixResData(
                if (p.readInt() == 0) null else BritenixDataItem.CREATOR.createFromParcel(p)
            )
            override fun newArray(size: Int) = arrayOfNulls<BritenixResData>(size)
        }
    }

}
