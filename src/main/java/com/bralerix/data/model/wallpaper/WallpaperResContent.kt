/*
 * Holds one wallpaper's resource fields, filled by Gson from JSON and passed between Android
 * components as a Parcelable. Two derived flags classify the content by which fields are set.
 * Writing and reading the parcel must follow one field order.
 */
package com.bralerix.data.model.wallpaper

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.kk.parallax3d.model.Parallax
import com.tallatro.jbox2d.BoxElements
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming fields, which Gson matches by name.
 */
@Keep
data class WallpaperResContent(
    val imageUrl: String? = null,
    @SerializedName("image_list")
    val imageList: List<String>? = null,
    val videoUrl: String? = null,
    val gravityImage: BoxElements? = null,
    val parallax: Parallax? = null,
) : Parcelable {
    /**
     * True only for a non-null, non-empty list, so an empty list gives false.
     */
    val isAuto: Boolean
        get() = imageList?.isNotEmpty() == true
    /**
     * Any one of these three fields being set is enough, and this flag can be true alongside
     * isAuto.
     */
    val isLive: Boolean
        get() = videoUrl != null || gravityImage != null || parallax != null

    class Creator : Parcelable.Creator<WallpaperResContent> {
        override fun createFromParcel(parcel: Parcel): WallpaperResContent {
            // Reads follow the constructor order and mirror writeToParcel; reordering either side
            // assigns values to the wrong fields.
            return WallpaperResContent(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readParcelable(WallpaperResContent::class.java.classLoader),
                parcel.readParcelable(WallpaperResContent::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<WallpaperResContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WallpaperResContent> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeStringList(imageList)
        parcel.writeString(videoUrl)
        parcel.writeParcelable(gravityImage, flags)
        parcel.writeParcelable(parallax, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "WallpaperResContent(imageUrl=$imageUrl, imageList=$imageList, videoUrl=$videoUrl, " +
                "gravityImage=$gravityImage, parallax=$parallax)"
    }
}
