/*
 * Holds a content entry (a key, title, url and child items) that can be passed through an Android
 * Parcel. Writing and reading use the same field order, and equality and hashing depend on the key
 * alone.
 */
package com.bralerix.selledor.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class SelleDorContent(
    var key: String,
    var title: String,
    var url: String,
    var list: List<SelleDorChildItem>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ContentCreator()
    }

    class ContentCreator : Parcelable.Creator<SelleDorContent> {
        override fun createFromParcel(parcel: Parcel): SelleDorContent {
            // Fields are read back in exactly the order writeToParcel writes them, so changing
            // either side alone breaks unparceling. The !! throws if a null string was written.
            return SelleDorContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<SelleDorChildItem>().apply {
                    // The count written first decides how many child items are read, for example 3
                    // then three items.
                    repeat(parcel.readInt()) { add(SelleDorChildItem.CREATOR.createFromParcel(parcel)) }
                })
        }

        override fun newArray(size: Int) = arrayOfNulls<SelleDorContent?>(size)
    }

    // Contents are considered equal when their keys match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelleDorContent) return false
        // Title, url and list are ignored here.
        if (key != other.key) return false
        return true
    }

    override fun describeContents() = 0

    /**
     * This hashes only the key, so it agrees with equals.
     */
    override fun hashCode() = key.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(key)
            writeString(title)
            writeString(url)
            list.let {
                writeInt(it.size)
                // Each child writes itself straight into the same parcel, right after the count.
                it.forEach { item -> item.writeToParcel(this, flags) }
            }
        }
    }
}
