/*
 * Holds one style entry as a Parcelable: its name, description, preview, face-recognition flag,
 * type and group. writeToParcel and the CREATOR must keep the same field order, because the parcel
 * holds only raw values.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AiFeatureDataItem(
    val style: String?,
    val styleDescription: String?,
    val stylePreview: String?,
    val isFaceRecognition: Int = 0,
    val type: String?,
    val group: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AiFeatureDataItem> {
        override fun createFromParcel(parcel: Parcel): AiFeatureDataItem {
            // Kotlin evaluates these arguments from left to right. The one readInt is therefore
            // fourth, the same place where writeToParcel writes isFaceRecognition, so moving
            // either side would shift every later string.
            return AiFeatureDataItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AiFeatureDataItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(style)
        parcel.writeString(styleDescription)
        parcel.writeString(stylePreview)
        parcel.writeInt(isFaceRecognition)
        parcel.writeString(type)
        parcel.writeString(group)
    }
}
