/*
 * Describes one wallpaper entry with a key, title and image URL, plus optional video,
 * gravity-element or parallax data, and moves it across Android parcels. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so both must change together.
 * Equality and hashing are overridden to depend on key alone.
 */
package com.bralerix.data.model.pack

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.kk.parallax3d.model.Parallax
import com.bralerix.data.model.Item
import com.tallatro.jbox2d.BoxElements

@Keep
data class WallContent(
    val key: String?,
    val title: String?,
    val imageUrl: String?,
    val videoUrl: String? = null,
    val gravityImage: BoxElements? = null,
    val parallax: Parallax? = null
) : Parcelable, Item {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(
            com.bralerix.data.model.pack.WallContent::class.java.classLoader
        ),
        parcel.readParcelable(
            com.bralerix.data.model.pack.WallContent::class.java.classLoader
        )
    ) {
    }

    /**
     * Declared outside the constructor, so it is not written to the parcel, resets to false after
     * unparceling, and is left out of copy and toString.
     */
    var isLockWallpaper: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.bralerix.data.model.pack.WallContent) return false

        // Only key is compared, so entries with equal keys but different titles or URLs are equal,
        // and two null keys also match.
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // A null key hashes to 0, which is consistent with equals treating null keys as equal.
        return key?.hashCode() ?: 0
    }

    fun isLive(): Boolean {
        // An entry with only imageUrl set is static; any one of the three extra sources makes it
        // live.
        return videoUrl != null || gravityImage != null || parallax != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(key)
            writeString(title)
            writeString(imageUrl)
            writeString(videoUrl)
            writeParcelable(gravityImage, flags)
            writeParcelable(parallax, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WallContent> {
        override fun createFromParcel(parcel: Parcel): WallContent {
            return WallContent(parcel)
        }

        override fun newArray(size: Int): Array<WallContent?> {
            return arrayOfNulls(size)
        }
    }
}
