/*
 * Wraps one optional ResourceWallpaperItem for Parcel transfer, using the same flag-then-fields
 * layout as ResourceThemeData.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResourceWallpaperData(
    val item: ResourceWallpaperItem?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing 0 for a null item, and 1 before the item's own writeToParcel output, lets
        // createFromParcel decide whether to call ResourceWallpaperItem.CREATOR or return a null
        // item.
        if (item == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            item.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ResourceWallpaperData> {
        override fun createFromParcel(parcel: Parcel): ResourceWallpaperData {
            return ResourceWallpaperData(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ResourceWallpaperItem.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ResourceWallpaperData?> {
            return arrayOfNulls(size)
        }
    }
}
