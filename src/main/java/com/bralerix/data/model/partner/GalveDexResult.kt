/*
 * Holds a response code, a message and an optional nested GalveDexEntry. Creator rebuilds it from
 * a Parcel by reading the three fields back in the order writeToParcel writes them.
 */
package com.bralerix.data.model.partner

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GalveDexResult(
    val code: String? = null,
    val msg: String? = null,
    val data: GalveDexEntry? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(msg)
        // writeTypedObject writes 0 for null, or 1 followed by the entry's own fields.
        // createFromParcel reads that flag before deciding whether to build an entry.
        parcel.writeTypedObject(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GalveDexResult> {
        override fun createFromParcel(parcel: Parcel): GalveDexResult {
            return GalveDexResult(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else GalveDexEntry.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GalveDexResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalveDexResult> = Creator()
    }
}
