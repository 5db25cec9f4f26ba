/*
 * Carries an enable flag, a duration, a timeout and an optional link, written to a Parcel and
 * rebuilt by Creator in the same fixed order.
 */
package com.bralerix.data.model.partner

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GalveDexRewardTimeoutConfig(
    var enable: Boolean = false,
    val duration: Int = 0,
    val timeout: Long = 0L,
    var link: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeInt(duration)
        parcel.writeLong(timeout)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GalveDexRewardTimeoutConfig> {
        override fun createFromParcel(parcel: Parcel): GalveDexRewardTimeoutConfig {
            // Kotlin evaluates the arguments left to right, so the reads run in the order enable,
            // duration, timeout, link, matching writeToParcel. The timeout uses readLong because
            // it was written as a long.
            return GalveDexRewardTimeoutConfig(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GalveDexRewardTimeoutConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalveDexRewardTimeoutConfig> = Creator()
    }
}
