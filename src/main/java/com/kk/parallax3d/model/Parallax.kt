/*
 * Holds a background color string and an ordered list of Elements. It is stored as JSON by
 * WallpaperState and can also travel as a Parcelable.
 */
package com.kk.parallax3d.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class Parallax(val bgColor: String, val elements: List<Element>) : Parcelable {
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(bgColor)
        // The count goes first so reading knows how many elements follow; for two elements the
        // layout is bgColor, 2, url, tx, ty, url, tx, ty.
        out.writeInt(elements.size)
        elements.forEach { it.writeToParcel(out, i) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
		val CREATOR = object : Creator<Parallax> {
            override fun createFromParcel(parcel: Parcel): Parallax {
                return Parallax(
                        bgColor = parcel.readString()!!,
                        elements = List(parcel.readInt()) {
                            Element.CREATOR.createFromParcel(parcel)
                        },
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Parallax>(size)
        }
    }
}
