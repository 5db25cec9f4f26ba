/*
 * Describes a text-to-picture feature with a name, image, style, description and an optional
 * mutable prompt, passing the constant 1 as the first argument to the AiFeatureItem superclass
 * constructor. It parcels only its own five fields in declaration order, and the Creator restores
 * them in that order with the first four required to be non-null.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AiTextToPicFeatureItem(
    override val featureName: String,
    override val featureImage: String,
    override val featureStyle: String,
    override val featureDesc: String,
    var featurePrompt: String? = null
) : AiFeatureItem(
    1,
    featureName,
    featureImage,
    featureStyle,
    featureDesc
) {
    /**
     * Always reports the feature as supported, regardless of its field values.
     */
    override fun isSupportFeature(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(featureName)
            writeString(featureImage)
            writeString(featureStyle)
            writeString(featureDesc)
            // The prompt is the only nullable field and is written last, so a null prompt survives
            // a round trip while the four preceding reads use !!.
            writeString(featurePrompt)
        }
    }

    class Creator : Parcelable.Creator<AiTextToPicFeatureItem> {
        override fun createFromParcel(parcel: Parcel): AiTextToPicFeatureItem {
            return AiTextToPicFeatureItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AiTextToPicFeatureItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiTextToPicFeatureItem> = Creator()
    }
}
