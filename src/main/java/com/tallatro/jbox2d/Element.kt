/*
 * Carries an element's image url, density and shape code between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order: url, then
 * density, then shape.
 */
package com.tallatro.jbox2d

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Element(
    val url: String,
    val density: Float,
    val shape: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeFloat(density)
        dest.writeInt(shape)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Element> = object : Parcelable.Creator<Element> {
            override fun createFromParcel(src: Parcel): Element {
                // readString can return null, so the !! throws if the parcel has no url where one
                // is expected.
                val url = src.readString()!!
                val density = src.readFloat()
                val shape = src.readInt()
                return Element(url, density, shape)
            }

            override fun newArray(size: Int): Array<Element?> {
                return arrayOfNulls(size)
            }

        }
    }

}
