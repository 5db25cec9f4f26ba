/*
 * Holds one page entry's display data and lock, parcels its six fields in declaration order, and
 * converts itself to the app-level Item. Unlike the list entries, lock goes through
 * writeParcelable, which stores its class name, so reading it needs a class loader.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.model.app.Item

@Keep
data class PageItem(
    val title: String?,
    val type: Int,
    val thumbUrl: String?,
    val thumbUrlGif: String?,
    val key: String?,
    val lock: Lock?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageItem> = object : Parcelable.Creator<PageItem> {
            override fun createFromParcel(parcel: Parcel): PageItem {
                // Named arguments are evaluated in the order written, and that order matches the
                // writes in writeToParcel.
                return PageItem(
                        title = parcel.readString(),
                        type = parcel.readInt(),
                        thumbUrl = parcel.readString(),
                        thumbUrlGif = parcel.readString(),
                        key = parcel.readString(),
                        lock = parcel.readParcelable<Lock>(PageItem::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<PageItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(type)
        out.writeString(thumbUrl)
        out.writeString(thumbUrlGif)
        out.writeString(key)
        out.writeParcelable(lock, flags)
    }

    fun toItem(): Item = Item().apply {
        name = title
        // Inside apply a bare key would resolve to Item's property, so the receiver is qualified.
        key = this@PageItem.key
        // The GIF wins only when it is non-empty: thumbUrlGif "" with thumbUrl "a.png" gives
        // "a.png", and both null gives null.
        image = if (thumbUrlGif.isNullOrEmpty()) thumbUrl else thumbUrlGif
        // Reuses the URL just chosen, so image and imageCompress always hold the same value.
        imageCompress = image
        lock = this@PageItem.lock
        type = this@PageItem.type
    }
}
