/*
 * Describes one theme entry and writes it to a Parcel as six plain fields, then two nested objects
 * each behind a 0/1 presence flag, then the lock through writeParcelable. createFromParcel reads
 * everything back in exactly that sequence, so moving any write without the matching read shifts
 * every later value.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalrara.kikaguide.moduleBussiness.Lock

@Keep
data class ResourceThemeItem(
    val title: String?,
    val type: Int,
    val thumbUrl: String?,
    val pkgName: String?,
    val thumbUrlGif: String?,
    val key: String?,
    val themeContent: ResourceThemeContent?,
    val author: ResourceAuthor?,
    val lock: Lock?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(type)
        out.writeString(thumbUrl)
        out.writeString(pkgName)
        out.writeString(thumbUrlGif)
        out.writeString(key)
        // themeContent is written inline through its own writeToParcel, so no class name is
        // stored. The reader relies on this flag and calls ResourceThemeContent.createFromParcel
        // directly.
        if (themeContent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            themeContent.writeToParcel(out, flags)
        }
        if (author == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            author.writeToParcel(out, flags)
        }
        // writeParcelable records the object's class name, or a null marker, by itself, so no
        // separate flag is written here. The reader passes this class's loader to resolve that
        // name.
        out.writeParcelable(lock, flags)
    }

    companion object CREATOR : Parcelable.Creator<ResourceThemeItem> {
        override fun createFromParcel(parcel: Parcel): ResourceThemeItem {
            return ResourceThemeItem(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ResourceThemeContent.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ResourceAuthor.CREATOR.createFromParcel(parcel)
                },
                parcel.readParcelable<Lock>(ResourceThemeItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ResourceThemeItem?> {
            return arrayOfNulls(size)
        }
    }
}
