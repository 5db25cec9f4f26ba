/*
 * Carries one pack item's title, key, content, lock and icon tags, and flattens them to a Parcel
 * and back through Android's Parcelable contract. The parcel constructor must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.bralerix.data.model.pack

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.zallerio.model.ZalleRioContent

@Keep
data class ZalleRioPackItem(
    val title: String?,
    val key: String?,
    val zallerioContent: ZalleRioContent?,
    val lock: Lock?,
    val iconTag: ArrayList<String>?
) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // Reads the presence flag first: 0 means no content was written, and any other value
            // makes the content's fields be read inline from the same parcel.
            if (it == 0) null else ZalleRioContent.CREATOR.createFromParcel(parcel)
        },
        parcel.readParcelable(ZalleRioPackItem::class.java.classLoader),
        parcel.createStringArrayList()
    )

    /**
     * Writes an int marker before the content so a null content takes one int and the reader knows
     * whether to parse it. Changing this order breaks the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(key)
        if (zallerioContent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            zallerioContent.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(lock, flags)
        parcel.writeStringList(iconTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZalleRioPackItem> {
        override fun createFromParcel(parcel: Parcel): ZalleRioPackItem {
            return ZalleRioPackItem(parcel)
        }

        override fun newArray(size: Int): Array<ZalleRioPackItem?> {
            return arrayOfNulls(size)
        }
    }
}
