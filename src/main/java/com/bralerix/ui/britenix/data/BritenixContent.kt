/*
 * Pairs a content string with a key and flattens both into a Parcel, and reading restores them in
 * the same order they were written.
 */
package com.bralerix.ui.britenix.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.bralerix.data.model.Item

@Keep
data class BritenixContent(val content: String?, val key: String?) : Item, Parcelable {

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(content)
        p.writeString(key)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BritenixContent> {
            // Kotlin evaluates arguments left to right, so content is read before key, matching
            // the write order.
            override fun createFromParcel(p: Parcel) = BritenixContent(p.readString(), p.readString())
            override fun newArray(size: Int) = arrayOfNulls<BritenixContent>(size)
        }
    }

}
