/*
 * Holds one keyboard pack's metadata, a set of nullable strings plus a Lock, and lets it travel
 * between Android components as a Parcelable. The secondary constructor and writeToParcel form a
 * matched pair, and CREATOR rebuilds instances from a Parcel.
 */
package com.bralerix.data.model.pack

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalrara.kikaguide.moduleBussiness.Lock

@Keep
data class KeyboardContent(
    val key: String?,
    val title: String?,
    val pkgName: String?,
    val androidRawZipUrl: String?,
    val img: String?,
    val imgGif: String?,
    val pushIcon: String?,
    val pushBanner: String?,
    val lock: Lock?,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so any reorder on one side must
     * be mirrored on the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(KeyboardContent::class.java.classLoader)
    )

    /**
     * Prefers the animated preview when imgGif is non-null and non-empty, otherwise falls back to
     * img; e.g. imgGif "" and img "a.png" gives "a.png", and both null gives null.
     */
    fun detailPreviewUrl() = imgGif?.let {
        if (it.isNotEmpty()) {
            it
        } else {
            img
        }
    } ?: img

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(pkgName)
        parcel.writeString(androidRawZipUrl)
        parcel.writeString(img)
        parcel.writeString(imgGif)
        parcel.writeString(pushIcon)
        parcel.writeString(pushBanner)
        // Written last to match the constructor's final readParcelable; a null lock is written and
        // read back as null.
        parcel.writeParcelable(lock, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<KeyboardContent> {
        override fun createFromParcel(parcel: Parcel): KeyboardContent {
            return KeyboardContent(parcel)
        }

        override fun newArray(size: Int): Array<KeyboardContent?> {
            return arrayOfNulls(size)
        }
    }
}
