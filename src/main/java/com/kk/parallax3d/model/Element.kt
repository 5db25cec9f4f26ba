/*
 * A Parcelable entry in a Parallax that holds a url with tx and ty values. The values are written
 * and read in the fixed order url, tx, ty.
 */
package com.kk.parallax3d.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class Element(val url: String, val tx: Float, val ty: Float) : Parcelable {
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(url)
        out.writeFloat(tx)
        out.writeFloat(ty)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
		val CREATOR = object : Creator<Element> {
            override fun createFromParcel(parcel: Parcel): Element {
                // A null string at the url position makes the !! throw.
                return Element(parcel.readString()!!, parcel.readFloat(), parcel.readFloat())
            }

            override fun newArray(size: Int) = arrayOfNulls<Element>(size)
        }
    }
}
