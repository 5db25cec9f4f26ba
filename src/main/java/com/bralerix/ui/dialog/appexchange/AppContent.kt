/*
 * Holds one app entry whose JSON keys Gson maps to fields, and lets it be passed between Android
 * components as a Parcelable. writeToParcel writes the six fields in declaration order, and
 * AppContentCreator reads them back in that same order, so the two must change together.
 */
package com.bralerix.ui.dialog.appexchange

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppContent(
    val priority: Int,
    val title: String?,
    val color: String?,
    @SerializedName("pic_url")
    val picUrl: String?,
    @SerializedName("gp_url")
    val gpUrl: String?,
    @SerializedName("package_name")
    val packageName: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null string is written as a null marker and comes back as null from readString, so each
     * nullable field survives the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.priority)
        out.writeString(this.title)
        out.writeString(this.color)
        out.writeString(this.picUrl)
        out.writeString(this.gpUrl)
        out.writeString(this.packageName)
    }

    class AppContentCreator : Parcelable.Creator<AppContent> {
        override fun createFromParcel(parcel: Parcel): AppContent {
            return AppContent(
                priority = parcel.readInt(),
                title = parcel.readString(),
                color = parcel.readString(),
                picUrl = parcel.readString(),
                gpUrl = parcel.readString(),
                packageName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppContent> = AppContentCreator()
    }
}
