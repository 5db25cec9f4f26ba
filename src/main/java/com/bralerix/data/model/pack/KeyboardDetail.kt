/*
 * Flattens either of two source models into one parcelable keyboard record, replacing each missing
 * text with an empty string and a missing size with zero. The ResourceItem factory fills author
 * fields and zip size. The RalveTraItem factory leaves those empty or zero, and it gives null when
 * the item or its theme content is absent. writeToParcel and CREATOR must list the same fields in
 * the same order, or later fields read back shifted.
 */
package com.bralerix.data.model.pack

import android.os.Parcel
import android.os.Parcelable

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.data.model.common.ResourceItem

data class KeyboardDetail(
    val name: String = "",
    val pkgName: String = "",
    val previewImg: String = "",
    val key: String = "",
    val authorName: String = "",
    val authorAvatar: String = "",
    val zipUrl: String = "",
    val zipSize: Long = 0,
    val pushIcon: String = "",
    val pushBanner: String = "",
    val lock: Lock? = null,
) : Parcelable {
    companion object {
        /**
         * Never returns null; a null themeContent or author only blanks the fields taken from it,
         * so a missing author yields empty authorName and authorAvatar while the rest still fill.
         */
        fun from(resItem: ResourceItem): KeyboardDetail {
            val item = resItem.themeContent
            val author = resItem.author
            return KeyboardDetail(
                name = resItem.title ?: "",
                pkgName = resItem.pkgName ?: "",
                // an empty gif preview falls back to the static image
                previewImg = item?.imgGif?.takeIf { it.isNotEmpty() } ?: item?.img ?: "",
                key = resItem.key ?: "",
                authorName = author?.name ?: "",
                authorAvatar = author?.photoUrl ?: "",
                zipUrl = item?.androidRawZipUrl ?: "",
                zipSize = item?.noadZipSize ?: 0,
                pushIcon = item?.pushIcon ?: "",
                pushBanner = item?.pushBanner ?: "",
                lock = resItem.lock,
            )
        }

        /**
         * Returns null rather than a blank record when the item or its themeContent is null; lock
         * comes from the item itself, not from the theme.
         */
        fun from(item: RalveTraItem?): KeyboardDetail? {
            item ?: return null
            val theme = item.themeContent ?: return null
            return KeyboardDetail(
                name = theme.title ?: "",
                pkgName = theme.pkgName ?: "",
                previewImg = theme.detailPreviewUrl() ?: "",
                key = theme.key ?: "",
                authorName = "",
                authorAvatar = "",
                zipUrl = theme.androidRawZipUrl ?: "",
                zipSize = 0,
                pushIcon = theme.pushIcon ?: "",
                pushBanner = theme.pushBanner ?: "",
                lock = item.lock,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<KeyboardDetail> = object : Parcelable.Creator<KeyboardDetail> {
            override fun createFromParcel(parcel: Parcel): KeyboardDetail {
                // Reads in exactly the order writeToParcel writes; the !! relies on every String
                // property being non-nullable, so each written string is non-null.
                return KeyboardDetail(
                    name = parcel.readString()!!,
                    pkgName = parcel.readString()!!,
                    previewImg = parcel.readString()!!,
                    key = parcel.readString()!!,
                    authorName = parcel.readString()!!,
                    authorAvatar = parcel.readString()!!,
                    zipUrl = parcel.readString()!!,
                    zipSize = parcel.readLong(),
                    pushIcon = parcel.readString()!!,
                    pushBanner = parcel.readString()!!,
                    lock = parcel.readParcelable(KeyboardDetail::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<KeyboardDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * zipSize sits as a long between the strings and lock goes last, possibly null; adding a field
     * means changing both this method and createFromParcel at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(pkgName)
        dest.writeString(previewImg)
        dest.writeString(key)
        dest.writeString(authorName)
        dest.writeString(authorAvatar)
        dest.writeString(zipUrl)
        dest.writeLong(zipSize)
        dest.writeString(pushIcon)
        dest.writeString(pushBanner)
        dest.writeParcelable(lock, flags)
    }
}
