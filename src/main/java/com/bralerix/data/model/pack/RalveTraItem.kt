/*
 * Defines the parcelable model for one pack entry. It optionally carries wallpaper, lock-screen,
 * keyboard and font content, plus an author, a lock, previews and a section. Serialization is
 * hand-written: writeToParcel emits fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. Any change to one side must be mirrored in the other. RalveTraSection
 * relies on this class's CREATOR to rebuild its items.
 */
package com.bralerix.data.model.pack

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.data.model.Item
import com.bralerix.data.model.common.Content
import com.bralerix.data.model.wallpaper.Author

/**
 * Every field is immutable except sectionItem, which callers may set after construction and which
 * is still carried through the parcel.
 */
@Keep
data class RalveTraItem(
    val title: String?,
    val key: String?,
    val thumbUrl: String?,
    val content: Content?,
    val wallContent: WallContent?,
    val lockContent: WallContent?,
    val themeContent: KeyboardContent?,
    val fontContent: ZalleRioPackItem?,
    val type: Int = 0,
    val author: Author?,
    val lock: Lock?,
    val previews: MutableList<RalveTraPreviews?>?,
    var sectionItem: SectionItem? = null,
) : Item, Parcelable {
    companion object {
        /**
         * These are values for type, and the default of 0 equals THEME_PACK_ITEM_TYPE_NORMAL; in
         * this file only THEME_PACK_ITEM_TYPE_WITH_KB is read, by isRalveTraWithKb.
         */
        const val THEME_PACK_PRIEW_TYPE = 4
        const val THEME_PACK_ITEM_TYPE_NORMAL = 0
        const val THEME_PACK_ITEM_TYPE_WITH_KB = 5

        @JvmField
        val CREATOR: Parcelable.Creator<RalveTraItem> =
            object : Parcelable.Creator<RalveTraItem> {
                override fun createFromParcel(source: Parcel): RalveTraItem {
                    return RalveTraItem(source)
                }

                override fun newArray(size: Int): Array<RalveTraItem?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * This is true only when type is exactly 5; any other value, including the default 0, gives
     * false.
     */
    val isRalveTraWithKb: Boolean
        get() = (type == THEME_PACK_ITEM_TYPE_WITH_KB)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reads must keep the write order exactly, because a Parcel has no field names. Each
     * nullable object is preceded by an int flag, where 0 means null and any other value means the
     * object's data follows.
     */
    constructor(source: Parcel) : this(
        title = source.readString(),
        key = source.readString(),
        thumbUrl = source.readString(),
        content = if (source.readInt() == 0) null else {
            kotlinx.parcelize.parcelableCreator<Content>().createFromParcel(source)
        },
        wallContent = if (source.readInt() == 0) null else {
            WallContent.CREATOR.createFromParcel(source)
        },
        lockContent = if (source.readInt() == 0) null else {
            WallContent.CREATOR.createFromParcel(source)
        },
        themeContent = if (source.readInt() == 0) null else {
            KeyboardContent.CREATOR.createFromParcel(source)
        },
        fontContent = if (source.readInt() == 0) null else {
            ZalleRioPackItem.CREATOR.createFromParcel(source)
        },
        type = source.readInt(),
        author = if (source.readInt() == 0) null else {
            kotlinx.parcelize.parcelableCreator<Author>().createFromParcel(source)
        },
        lock = source.readParcelable(
            RalveTraItem::class.java.classLoader,
        ),
        previews = if (source.readInt() == 0) null else {
            (0 until source.readInt()).map {
                // Each list element has its own presence flag, so null entries keep their
                // positions after a round trip.
                if (source.readInt() == 0) null else
                    RalveTraPreviews.CREATOR.createFromParcel(source)
            }.toMutableList()
        },
        sectionItem = if (source.readInt() == 0) null else {
            SectionItem.CREATOR.createFromParcel(source)
        },
    )

    /**
     * with(dest) lets the write calls go straight to the parcel, and the expression as a whole
     * returns Unit.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(key)
        writeString(thumbUrl)
        if (content == null) {
            writeInt(0)
        } else {
            writeInt(1)
            content.writeToParcel(dest, flags)
        }
        if (wallContent == null) {
            writeInt(0)
        } else {
            writeInt(1)
            wallContent.writeToParcel(dest, flags)
        }
        if (lockContent == null) {
            writeInt(0)
        } else {
            writeInt(1)
            lockContent.writeToParcel(dest, flags)
        }
        if (themeContent == null) {
            writeInt(0)
        } else {
            writeInt(1)
            themeContent.writeToParcel(dest, flags)
        }
        if (fontContent == null) {
            writeInt(0)
        } else {
            writeInt(1)
            fontContent.writeToParcel(dest, flags)
        }
        // Type sits between fontContent and author in the stream, so the constructor must read it
        // at that same point.
        writeInt(type)
        if (author == null) {
            writeInt(0)
        } else {
            writeInt(1)
            author.writeToParcel(dest, flags)
        }
        writeParcelable(lock, flags)
        // For previews = [A, null], this writes 1, then 2, then 1 followed by A's fields, and
        // finally 0; a null list writes only 0.
        if (previews == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(previews.size)

            previews.forEach {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        // This is written last and read last, as 1 plus the section's data, or a single 0 when it
        // is null.
        sectionItem?.let {
            writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: writeInt(0)
    }
}
