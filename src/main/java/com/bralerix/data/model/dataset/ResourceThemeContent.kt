/*
 * Holds the nullable string fields and one size value of a theme's content, and writes them to an
 * Android Parcel and back by hand. writeToParcel writes the fields in declaration order and
 * CREATOR reads them in that same order, so both sides must change together whenever a field is
 * added, removed or reordered.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResourceThemeContent(
    val img: String?,
    val imgPreviewGif: String?,
    val pushIcon: String?,
    val pushBanner: String?,
    val noadZipSize: Long,
    val imgPreview: String?,
    val androidRawZipUrl: String?,
    val imgGif: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(img)
        out.writeString(imgPreviewGif)
        out.writeString(pushIcon)
        out.writeString(pushBanner)
        // The Long sits among the strings, and createFromParcel reads it with readLong as the
        // fifth value, matching this slot.
        out.writeLong(noadZipSize)
        out.writeString(imgPreview)
        out.writeString(androidRawZipUrl)
        out.writeString(imgGif)
    }

    companion object CREATOR : Parcelable.Creator<ResourceThemeContent> {
        override fun createFromParcel(parcel: Parcel): ResourceThemeContent {
            return ResourceThemeContent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResourceThemeContent?> {
            return arrayOfNulls(size)
        }
    }
}
