/*
 * Holds one sticker pack entry and turns it into a Sticker2.StickerGroup, copying name, key, icon,
 * a locked flag and, when content exists, the sticker list. The Parcelable code is hand-written,
 * so writeToParcel and createFromParcel must keep the same field order: three strings, a content
 * flag with the content, then the lock.
 */
package com.bralerix.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.model.Sticker2

@Keep
data class ResStickerItem(
    val title: String?,
    val thumbUrl: String?,
    val key: String?,
    val stickerContent: ResStickerContent?,
    val lock: Lock?
) : Parcelable {
    
    /**
     * Same as the overload below, except that sizeInfo is passed on to toStickerList.
     */
    fun toStickerGroup(sizeInfo: StickerSizeInfo): Sticker2.StickerGroup {
        val stickerGroup = Sticker2.StickerGroup()
        stickerGroup.name = title
        stickerGroup.key = key
        stickerGroup.icon = thumbUrl
        // A null lock or a lock of type 0 leaves the group unlocked; any other type locks it.
        stickerGroup.locked = lock != null && lock.type != 0
        // When content is null, stickers keeps whatever default StickerGroup gives it.
        stickerContent?.let {
            stickerGroup.stickers = stickerContent.toStickerList(sizeInfo)
        }
        return stickerGroup
    }
    
    fun toStickerGroup(): Sticker2.StickerGroup {
        val stickerGroup = Sticker2.StickerGroup()
        stickerGroup.name = title
        stickerGroup.key = key
        stickerGroup.icon = thumbUrl
        stickerGroup.locked = lock != null && lock.type != 0
        stickerContent?.let {
            stickerGroup.stickers = stickerContent.toStickerList()
        }
        return stickerGroup
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(thumbUrl)
        out.writeString(key)
        // presence flag, followed by the content when present
        if (stickerContent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            stickerContent.writeToParcel(out, flags)
        }
        // The lock is written with writeParcelable, so the reader must use readParcelable with a
        // class loader.
        out.writeParcelable(lock, flags)
    }
    
    companion object CREATOR : Parcelable.Creator<ResStickerItem?> {
        override fun createFromParcel(parcel: Parcel): ResStickerItem {
            return ResStickerItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The content was written inline by its own writeToParcel, with no class
                    // header, so its CREATOR reads it directly at this point in the stream.
                    ResStickerContent.CREATOR.createFromParcel(parcel)
                } else null,
                parcel.readParcelable(ResStickerItem::class.java.classLoader)
            )
        }
        
        override fun newArray(size: Int): Array<ResStickerItem?> {
            return arrayOfNulls(size)
        }
    }
}
