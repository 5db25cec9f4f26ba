/*
 * Carries a page's offset, title, key and optional list of sections across Parcel boundaries.
 * writeToParcel writes offset, title and key, then a 0/1 flag telling whether sections exist and,
 * if they do, the count and each section's own encoding. createFromParcel reads back the same
 * sequence and hands each section to PageSectionItem.CREATOR. Any change to the field order has to
 * be made on both sides, or every later field is misread.
 */
package com.bralerix.data.model.dataset

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PageDataset(
    val offset: Int = -1,
    val title: String?,
    val key: String?,
    val sections: List<PageSectionItem>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageDataset> = object : Parcelable.Creator<PageDataset> {
            override fun createFromParcel(parcel: Parcel): PageDataset {
                val offset = parcel.readInt()
                val title = parcel.readString()
                val key = parcel.readString()
                val sections: List<PageSectionItem>? =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Items are stored as a count followed by the raw entries, without null markers
                        val size = parcel.readInt()
                        val nonNullList = ArrayList<PageSectionItem>(size)
                        repeat(size) {
                            // Each section reads its fields straight from the shared parcel
                            // position, so sections must be read in order and each one read
                            // completely.
                            nonNullList.add(PageSectionItem.CREATOR.createFromParcel(parcel))
                        }
                        nonNullList
                    }
                return PageDataset(offset, title, key, sections)
            }

            override fun newArray(size: Int): Array<PageDataset?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(offset)
        out.writeString(title)
        out.writeString(key)
        if (sections == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sections.size)
            for (item in sections) {
                // Sections are written inline rather than through writeParcelable, so no class
                // name is stored per entry, which matches how CREATOR reads them.
                item.writeToParcel(out, flags)
            }
        }
    }
}
