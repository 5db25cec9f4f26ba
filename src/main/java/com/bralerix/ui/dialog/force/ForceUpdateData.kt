/*
 * Holds an enable switch and five optional strings, with JSON keys mapped by Gson, and lets the
 * object be passed between components as a Parcelable. writeToParcel and ForceUpdateDataCreator
 * must keep the same field order, because Parcel values are read back by position and carry no
 * names.
 */
package com.bralerix.ui.dialog.force

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForceUpdateData(
    val enable: Boolean,
    val text: String?,
    val image: String?,
    val button: String?,
    @SerializedName("package_name")
    val packageName: String?,
    @SerializedName("gp_url")
    val gpUrl: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and the reader restores it with != 0.
        out.writeInt(if (this.enable) 1 else 0)
        out.writeString(this.text)
        out.writeString(this.image)
        out.writeString(this.button)
        out.writeString(this.packageName)
        out.writeString(this.gpUrl)
    }

    class ForceUpdateDataCreator : Parcelable.Creator<ForceUpdateData> {
        override fun createFromParcel(parcel: Parcel): ForceUpdateData {
            return ForceUpdateData(
                enable = parcel.readInt() != 0,
                text = parcel.readString(),
                image = parcel.readString(),
                button = parcel.readString(),
                packageName = parcel.readString(),
                gpUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ForceUpdateData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForceUpdateData> = ForceUpdateDataCreator()
    }
}
