/*
 * Carries an enable flag, a duration, a list of showTime integers and an optional link, parceled
 * field by field. createFromParcel must read the values in exactly the order writeToParcel writes
 * them, or every later field is misread.
 */
package com.bralerix.data.model.partner

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GalveDexRewardConfig(
    var enable: Boolean = false,
    val duration: Int = 0,

    @SerializedName("show_time")
    val showTime: List<Int> = ArrayList(),

    var link: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeInt(duration)
        // List is written as its size followed by each value
        parcel.writeInt(showTime.size)
        for (value in showTime) {
            parcel.writeInt(value)
        }
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GalveDexRewardConfig> {
        override fun createFromParcel(parcel: Parcel): GalveDexRewardConfig {
            val enable = parcel.readInt() != 0
            val duration = parcel.readInt()
            // For showTime [5, 10] the parcel holds 2, 5, 10, so size is 2 and the loop reads
            // exactly two ints before link. An empty list writes 0 and yields an empty list.
            val size = parcel.readInt()
            val showTime = ArrayList<Int>(size)
            var i = 0
            while (i != size) {
                showTime.add(parcel.readInt())
                i++
            }
            val link = parcel.readString()
            return GalveDexRewardConfig(enable, duration, showTime, link)
        }

        override fun newArray(size: Int): Array<GalveDexRewardConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalveDexRewardConfig> = Creator()
    }
}
