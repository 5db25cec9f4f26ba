/*
 * Parcelable list item for a current-theme background, identified by title and key; the mutable
 * group, selection, loading, drawable and uri state lives outside the constructor.
 */
package com.quaberia.diy.theme.res.bg.model

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.bralerix.data.model.Item

@Keep
data class BackgroundCurrentThemeItem(
    val title: String,
    val key: String,
) : Item, Parcelable {

    /**
     * These vars are declared in the body, so they are left out of equals, hashCode and copy, and
     * they are not parceled.
     */
    var groupTitle = ""

    var hasSelect = false

    var hasLoading = false

    var drawable: Drawable? = null

    var uri: Uri? = null

    /**
     * Reads in the same order writeToParcel writes; the body fields come back at their defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackgroundCurrentThemeItem> {
        override fun createFromParcel(parcel: Parcel): BackgroundCurrentThemeItem {
            return BackgroundCurrentThemeItem(parcel)
        }

        override fun newArray(size: Int): Array<BackgroundCurrentThemeItem?> {
            return arrayOfNulls(size)
        }
    }
}
