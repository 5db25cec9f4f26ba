/*
 * Holds three nullable strings, id, name and image, and parcels them in that order.
 * AiStickerStyleData writes and reads lists of these items through writeToParcel and CREATOR, so
 * changing the field order here also changes that parent's parcel layout.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ZalriToDataItem(
    val id: String?,
    val name: String?,
    val image: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
            writeString(image)
        }
    }

    class Creator : Parcelable.Creator<ZalriToDataItem> {
        override fun createFromParcel(parcel: Parcel): ZalriToDataItem {
            // All three reads accept null, so items with missing fields round-trip unchanged.
            return ZalriToDataItem(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ZalriToDataItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZalriToDataItem> = Creator()
    }
}
