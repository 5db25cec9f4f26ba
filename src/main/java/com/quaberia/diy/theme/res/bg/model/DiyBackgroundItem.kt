/*
 * Parcelable background entry carrying title, type, thumbnail url, key, diy content, author id and
 * lock; per-list UI state is kept in body vars that equality and parceling ignore.
 */
package com.quaberia.diy.theme.res.bg.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.res.model.DiyItemContent
import com.bralerix.data.model.Item

@Keep
data class DiyBackgroundItem(
    val title: String,
    val type: Int,
    val thumbUrl: String,
    val key: String,
    val diyContent: DiyItemContent,
    val authorId: Int,
    val lock: Lock
) : Item, Parcelable {

    /**
     * groupTitle, imageLocalUri, hasSelect and hasLoading reset to their defaults after
     * unparceling or copy.
     */
    var groupTitle = ""

    var imageLocalUri: String = ""

    var hasSelect = false

    var hasLoading = false

    /**
     * Must read fields in exactly the order writeToParcel writes them: diyContent is written
     * inline with no presence marker, so it is read back through DiyItemContent.CREATOR rather
     * than readParcelable, while lock goes through writeParcelable and is read with this class's
     * loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        DiyItemContent.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readParcelable(DiyBackgroundItem::class.java.classLoader) as Lock
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(thumbUrl)
        parcel.writeString(key)
        diyContent.writeToParcel(parcel, flags)
        parcel.writeInt(authorId)
        parcel.writeParcelable(lock, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiyBackgroundItem> {
        override fun createFromParcel(parcel: Parcel): DiyBackgroundItem {
            return DiyBackgroundItem(parcel)
        }

        override fun newArray(size: Int): Array<DiyBackgroundItem?> {
            return arrayOfNulls(size)
        }
    }
}
