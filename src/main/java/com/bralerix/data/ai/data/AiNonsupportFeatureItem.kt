/*
 * Models a feature entry that reports itself as unsupported and passes featureType -1 to its base,
 * and carries that entry across Android parcels. writeToParcel emits the four strings in a fixed
 * order, and the nested creator, exposed as CREATOR, reads them back in that same order, so both
 * sides must change together.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AiNonsupportFeatureItem(
    override val featureName: String,
    override val featureImage: String,
    override val featureStyle: String,
    override val featureDesc: String
) : AiFeatureItem(
    featureType = -1,
    featureName,
    featureImage,
    featureStyle,
    featureDesc
) {

    override fun isSupportFeature(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(featureName)
        out.writeString(featureImage)
        out.writeString(featureStyle)
        out.writeString(featureDesc)
    }

    class NonsupportFeatureItemCreator : Parcelable.Creator<AiNonsupportFeatureItem> {
        override fun createFromParcel(parcel: Parcel): AiNonsupportFeatureItem {
            // Each readString is forced non-null with !!, so a parcel holding a null string in any
            // of these slots throws a NullPointerException here.
            return AiNonsupportFeatureItem(
                featureName = parcel.readString()!!,
                featureImage = parcel.readString()!!,
                featureStyle = parcel.readString()!!,
                featureDesc = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AiNonsupportFeatureItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiNonsupportFeatureItem> = NonsupportFeatureItemCreator()
    }
}
