/*
 * Holds an on/off switch, daily and lifetime limits and an optional list of AppContent entries,
 * with JSON keys mapped by Gson and the whole object passed between components as a Parcelable.
 * Both sides share one layout: enable as an int, the two limits, then a presence flag and, when
 * the list is present, its size followed by each entry in AppContent's own layout.
 */
package com.bralerix.ui.dialog.appexchange

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppExchangeData(
    val enable: Boolean,
    @SerializedName("limit_daily")
    val limitDaily: Int,
    @SerializedName("limit_lifetime")
    val limitLifeTime: Int,
    @SerializedName("app_content")
    val appContent: List<AppContent>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The reader treats any non-zero value as true, so 1 and 0 round-trip exactly.
        out.writeInt(if (this.enable) 1 else 0)
        out.writeInt(this.limitDaily)
        out.writeInt(this.limitLifeTime)
        // A 0 flag marks a null list. An empty list writes 1 and then size 0, and comes back as an
        // empty list, not null.
        if (this.appContent == null) {
            out.writeInt(0)
            return
        }
        out.writeInt(1)
        out.writeInt(this.appContent.size)
        this.appContent.forEach { it.writeToParcel(out, flags) }
    }

    class AppExchangeDataCreator : Parcelable.Creator<AppExchangeData> {
        override fun createFromParcel(parcel: Parcel): AppExchangeData {
            return AppExchangeData(
                enable = parcel.readInt() != 0,
                limitDaily = parcel.readInt(),
                limitLifeTime = parcel.readInt(),
                appContent = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count comes before the entries, so a 2 here makes repeat read exactly
                    // two AppContent records in order.
                    val size = parcel.readInt()
                    ArrayList<AppContent>(size).apply {
                        repeat(size) {
                            add(AppContent.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AppExchangeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppExchangeData> = AppExchangeDataCreator()
    }
}
