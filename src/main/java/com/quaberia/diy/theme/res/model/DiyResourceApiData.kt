/*
 * Pairs an offset (defaulting to -1, as in EMPTY) with a nullable list of sections, and parcels
 * them by hand. The layout is the offset, then a presence flag, then the count, then each section
 * in turn. Creator reads the same layout back, so writer and reader must change together.
 */
package com.quaberia.diy.theme.res.model

import android.os.Parcel
import android.os.Parcelable

data class DiyResourceApiData(val offset: Int = -1, val sections: List<DiyResourceSection>?):Parcelable{
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DiyResourceApiData> = Creator()

        val EMPTY = DiyResourceApiData(-1, emptyList())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(offset)
        // null list is marked with 0, otherwise 1 followed by size and items
        if (sections == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sections.size)
            for (section in sections) {
                section.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int { return 0 }

    class Creator : Parcelable.Creator<DiyResourceApiData> {
        override fun createFromParcel(parcel: Parcel): DiyResourceApiData {
            val offset = parcel.readInt()
            // A 0 flag restores null rather than an empty list, so null and empty sections stay
            // distinct after a round trip.
            val sections = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<DiyResourceSection>(size)
                for (i in 0 until size) {
                    // Each section is read by its own creator, matching section.writeToParcel on
                    // the write side.
                    list.add(DiyResourceSection.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return DiyResourceApiData(offset,sections)
        }

        override fun newArray(size: Int): Array<DiyResourceApiData?> = arrayOfNulls(size)
    }
}
