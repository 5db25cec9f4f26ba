/*
 * Holds an optional list of sections and an offset, and flattens them to a Parcel. writeToParcel
 * and CREATOR.createFromParcel must keep the same order: a presence flag, then the count and each
 * section, then the offset.
 */
package com.bralerix.data.model.pack

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RalveTraData(
    val sections: List<RalveTraSection>?,
    val offset: Int = -1
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RalveTraData> = object : Parcelable.Creator<RalveTraData> {
            override fun createFromParcel(parcel: Parcel): RalveTraData {
                // a leading 0 marks a null list, otherwise the size and the sections follow
                return RalveTraData(
                    sections = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<RalveTraSection>(size)
                        // Each section reads its own fields from the shared parcel position, so
                        // the sections come back in the order they were written.
                        repeat(size) { list.add(RalveTraSection.CREATOR.createFromParcel(parcel)) }
                        list
                    },
                    offset = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RalveTraData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * EMPTY holds a non-null empty list, so it parcels as flag 1 and size 0, not as the single
         * 0 that a null list writes; its offset stays at -1.
         */
        val EMPTY = RalveTraData(listOf())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (sections == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sections.size)
            for (section in sections) {
                section.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(offset)
    }
}
