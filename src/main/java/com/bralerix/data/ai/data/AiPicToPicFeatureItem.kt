/*
 * Describes a picture-to-picture feature that passes featureType 2 to its base and carries
 * optional per-use state: a generation id, the source image Uri and a prompt. isSupportFeature
 * accepts only picFeatureType 1 or 2. The parcel layout is four required strings, the type int, a
 * 0/1 face-recognition flag, and then the three nullable values. The creator reads these back in
 * exactly that order.
 */
package com.bralerix.data.ai.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AiPicToPicFeatureItem(
    override val featureName: String,
    override val featureImage: String,
    override val featureStyle: String,
    override val featureDesc: String,
    val picFeatureType: Int = 2, // types 1 and 2 are supported
    val isFaceRecognition: Boolean = false,
    var generateId: String? = null,
    var sourcePic: Uri? = null,
    var featurePrompt: String? = null
) : AiFeatureItem(
    featureType = 2,
    featureName,
    featureImage,
    featureStyle,
    featureDesc
) {

    override fun isSupportFeature(): Boolean {
        // For example, the default 2 gives true, while a value of 3 read from a parcel gives
        // false.
        return picFeatureType == 1 || picFeatureType == 2
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(featureName)
        out.writeString(featureImage)
        out.writeString(featureStyle)
        out.writeString(featureDesc)
        out.writeInt(picFeatureType)
        out.writeInt(if (isFaceRecognition) 1 else 0)
        // writeString accepts null, so generateId and featurePrompt round-trip as null without the
        // separate presence flag that AiPicItem uses for kbItemId.
        out.writeString(generateId)
        // writeParcelable records the Uri's class name ahead of its data so readParcelable can
        // locate the matching creator. A null Uri is written as null and read back as null.
        out.writeParcelable(sourcePic, flags)
        out.writeString(featurePrompt)
    }

    class PicToPicFeatureItemCreator : Parcelable.Creator<AiPicToPicFeatureItem> {
        override fun createFromParcel(parcel: Parcel): AiPicToPicFeatureItem {
            return AiPicToPicFeatureItem(
                featureName = parcel.readString()!!,
                featureImage = parcel.readString()!!,
                featureStyle = parcel.readString()!!,
                featureDesc = parcel.readString()!!,
                picFeatureType = parcel.readInt(),
                isFaceRecognition = parcel.readInt() != 0,
                generateId = parcel.readString(),
                sourcePic = parcel.readParcelable(AiPicToPicFeatureItem::class.java.classLoader),
                featurePrompt = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AiPicToPicFeatureItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiPicToPicFeatureItem> = PicToPicFeatureItemCreator()
    }
}
