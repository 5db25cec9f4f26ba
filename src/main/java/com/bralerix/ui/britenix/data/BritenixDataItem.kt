/*
 * Describes one item with a title, key, type, optional thumbnail, author, lock and content list,
 * and serializes it to a Parcel by hand. writeToParcel and createFromParcel must walk the fields
 * in the same order. Nullable nested objects are preceded by an int flag, 1 if present and 0 if
 * absent. The lock instead uses writeParcelable, which records its own null case and class name.
 */
package com.bralerix.ui.britenix.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.data.model.Item
import com.bralerix.data.model.wallpaper.Author
import java.util.ArrayList

@Keep
data class BritenixDataItem(
    val title: String?,
    val key: String?,
    val type: Int,
    val thumb: BritenixThumb?,
    val author: Author?,
    val lock: Lock?,
    val britenixContent: List<BritenixContent>?
) : Item, Parcelable {

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(title)
        p.writeString(key)
        p.writeInt(type)
        // The creator reads this flag to decide whether a thumbnail body follows.
        p.writeInt(thumb?.let {
            1
        } ?: 0)
        thumb?.writeToParcel(p, flags)
        p.writeInt(author?.let {
            1
        } ?: 0)
        author?.writeToParcel(p, flags)
        // Because this is written with writeParcelable, the reader must use readParcelable with a
        // class loader rather than a flag.
        p.writeParcelable(lock, flags)
        p.writeInt(britenixContent?.let {
            1
        } ?: 0)
        // Size followed by each entry, without per-entry presence flags
        britenixContent?.let {
            p.writeInt(it.size)
            for (content in it) {
                content.writeToParcel(p, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BritenixDataItem> {
            override fun createFromParcel(p: Parcel): BritenixDataItem {
                val title = p.readString()
                val key = p.readString()
                val type = p.readInt()
                val thumb = if (p.readInt() == 0) null else BritenixThumb.CREATOR.createFromParcel(p)
                val author = if (p.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Author>().createFromParcel(p)
                val lock = p.readParcelable<Lock>(BritenixDataItem::class.java.classLoader)
                var list: ArrayList<BritenixContent>? = null
                // A two-entry list arrives as 1, 2 and then two content records. A 0 flag leaves
                // list null, which differs from an empty list, since an empty list arrives as 1,
                // 0.
                if (p.readInt() != 0) {
                    val size = p.readInt()
                    val contents = ArrayList<BritenixContent>(size)
                    for (i in 0 until size) {
                        contents.add(BritenixContent.CREATOR.createFromParcel(p))
                    }
                    list = contents
                }
                return BritenixDataItem(title, key, type, thumb, author, lock, list)
            }

            override fun newArray(size: Int) = arrayOfNulls<BritenixDataItem>(size)
        }
    }

}
