/*
 * Carries the banner rotation settings that Gson maps from the JSON keys interval_time and
 * banner_content, and copies them to and from a Parcel. writeToParcel and createFromParcel must
 * use the same order: the interval, the null flag, the count, and then each HomeBannerItem through
 * its own parcel methods.
 */
package com.bralerix.ui.main.home2.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeBannerConfig(
    @SerializedName("interval_time")
    val intervalTime: Int,
    @SerializedName("banner_content")
    val bannerList: List<HomeBannerItem>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<HomeBannerConfig> {
        override fun createFromParcel(parcel: Parcel) = HomeBannerConfig(
            intervalTime = parcel.readInt(),
            bannerList = if (parcel.readInt() == 0) null else {
                // The size read here is the one written after the flag 1, and each item is rebuilt
                // in list order.
                MutableList(parcel.readInt()) {
                    HomeBannerItem.createFromParcel(parcel)
                }
            }
        )

        override fun newArray(size: Int): Array<HomeBannerConfig?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(intervalTime)
        // 0 marks a null list, 1 is followed by the size and the items
        if (bannerList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bannerList.size)
            bannerList.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }
}
