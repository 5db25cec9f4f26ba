/*
 * Parcelable wallpaper resource record that writes its fields to a Parcel and rebuilds itself by
 * reading them back in the same order. Nested content and author objects are each preceded by an
 * int flag: 0 means null and 1 means the object's fields follow inline. Lock instead goes through
 * the Parcel's own nullable parcelable handling.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.data.model.wallpaper.WallpaperResContent

/**
 * Keep stops code shrinking from stripping or renaming this class and its members.
 */
@Keep
data class ResourceWallpaperItem(
    val title: String?,
    val type: Int,
    val thumbUrl: String?,
    val key: String?,
    val content: WallpaperResContent?,
    val author: ResourceAuthor?,
    val lock: Lock?,
    ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the wire format, so any added or reordered field needs the same change
     * in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeInt(type)
        writeString(thumbUrl)
        writeString(key)
        if (content == null) {
            writeInt(0)
        } else {
            writeInt(1)
            content.writeToParcel(this, flags)
        }
        if (author == null) {
            writeInt(0)
        } else {
            writeInt(1)
            author.writeToParcel(this, flags)
        }
        // writeParcelable also stores the class name, which readParcelable uses with the given
        // class loader to find the creator.
        writeParcelable(lock, flags)
    }

    companion object CREATOR : Parcelable.Creator<ResourceWallpaperItem> {
        override fun createFromParcel(parcel: Parcel): ResourceWallpaperItem {
            // Arguments are read in write order, and each flag int is consumed before deciding
            // whether a nested object follows.
            return ResourceWallpaperItem(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else WallpaperResContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ResourceAuthor.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<Lock>(ResourceWallpaperItem::class.java.classLoader),
                )
        }

        override fun newArray(size: Int): Array<ResourceWallpaperItem?> {
            return arrayOfNulls(size)
        }
    }
}
