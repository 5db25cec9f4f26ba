/*
 * Carries an author's name, key, photo URL and home URL as nullable strings, parceled as four
 * consecutive strings. createFromParcel reads them in the same order writeToParcel writes them, so
 * reordering either side silently swaps values between fields.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResourceAuthor(
    val name: String?,
    val key: String?,
    val photoUrl: String?,
    val homeUrl: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceAuthor> = object : Parcelable.Creator<ResourceAuthor> {
            override fun createFromParcel(parcel: Parcel): ResourceAuthor {
                // Named arguments bind each value to its field, but the reads still run in the
                // written order, which is what must match the writes.
                return ResourceAuthor(
                        name = parcel.readString(),
                        key = parcel.readString(),
                        photoUrl = parcel.readString(),
                        homeUrl = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ResourceAuthor?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(key)
        out.writeString(photoUrl)
        out.writeString(homeUrl)
    }
}
