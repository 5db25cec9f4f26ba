/*
 * Holds one banner entry as Gson maps it from JSON, and copies it to and from a Parcel.
 * createFromParcel reads the fields in the same order writeToParcel writes them, so adding or
 * reordering a field means changing both methods together.
 */
package com.bralerix.ui.main.home2.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeBannerItem(
    val priority: Int,
    val title: String,
    @SerializedName("pic_url")
    val picUrl: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("page_name")
    val pageName: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<HomeBannerItem> {
        override fun createFromParcel(parcel: Parcel) = HomeBannerItem(
            priority = parcel.readInt(),
            title = parcel.readString()!!,
            picUrl = parcel.readString()!!,
            type = parcel.readString()!!,
            pageName = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<HomeBannerItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(priority)
        out.writeString(title)
        out.writeString(picUrl)
        out.writeString(type)
        out.writeString(pageName)
    }
}
