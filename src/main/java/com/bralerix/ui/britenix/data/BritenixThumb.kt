package com.bralerix.ui.britenix.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BritenixThumb(val url: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BritenixThumb> = object : Parcelable.Creator<BritenixThumb> {
            override fun createFromParcel(parcel: Parcel): BritenixThumb = BritenixThumb(parcel.readString())

            override fun newArray(size: Int): Array<BritenixThumb?> = arrayOfNulls(size)
        }
    }
}
