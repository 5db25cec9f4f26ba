package com.bralerix.ui.britenix.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BritenixThumb(
    val url: String?,
    val key: String? = null,
    val feedDisplayContent: String? = null,
    val keyboardTab: String? = null,
    val keyboardTitle: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(key)
        out.writeString(feedDisplayContent)
        out.writeString(keyboardTab)
        out.writeString(keyboardTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BritenixThumb> = object : Parcelable.Creator<BritenixThumb> {
            override fun createFromParcel(parcel: Parcel): BritenixThumb = BritenixThumb(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<BritenixThumb?> = arrayOfNulls(size)
        }
    }
}
