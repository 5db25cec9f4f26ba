/*
 * Defines a row in the Room table britenix_profile, keyed by key and linked to a group by
 * kbGroupKey, with an unlocked flag and a contentJson string. The table and the parcel both carry
 * only the constructor fields.
 */
package com.bralerix.ui.britenix.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = BritenixProfile.TABLE_NAME, ignoredColumns = ["content"])
data class BritenixProfile(
    @PrimaryKey val key: String,
    val type: Int,
    val kbGroupKey: String,
    var unlocked: Boolean,
    var contentJson: String?
) : Parcelable {

    /**
     * This property is excluded from the table through ignoredColumns and is not written to the
     * parcel. Because it sits outside the constructor, equals, hashCode and copy also ignore it,
     * so a loaded or unparceled instance starts with it null.
     */
    var content: List<BritenixContent>? = null

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(key)
        p.writeInt(type)
        p.writeString(kbGroupKey)
        p.writeInt(if (unlocked) 1 else 0)
        p.writeString(contentJson)
    }

    override fun describeContents() = 0

    companion object {
        const val TABLE_NAME = "britenix_profile"
        @JvmField
        val CREATOR = object : Parcelable.Creator<BritenixProfile> {
            override fun createFromParcel(p: Parcel) = BritenixProfile(
                p.readString()!!,
                p.readInt(),
                p.readString()!!,
                p.readInt() != 0,
                p.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<BritenixProfile>(size)
        }
    }

}
