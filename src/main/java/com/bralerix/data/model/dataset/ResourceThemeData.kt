/*
 * Wraps one optional ResourceThemeItem so it can be passed through a Parcel, writing an int
 * presence flag before the item's own fields.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResourceThemeData(
    val item: ResourceThemeItem?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag means null and nothing follows, while 1 means the item's fields follow.
        // createFromParcel reads the same flag first to choose between the two.
        if (item == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            item.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ResourceThemeData> {
        override fun createFromParcel(parcel: Parcel): ResourceThemeData {
            return ResourceThemeData(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ResourceThemeItem.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ResourceThemeData?> {
            return arrayOfNulls(size)
        }
    }
}
