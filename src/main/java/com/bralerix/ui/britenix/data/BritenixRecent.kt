/*
 * Defines an entry in the Room table britenix_recent, keyed by key and holding type, content and a
 * createAt long, and parcels those fields in declaration order.
 */
package com.bralerix.ui.britenix.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = BritenixRecent.TABLE_NAME)
data class BritenixRecent(
    @PrimaryKey val key: String,
    val type: Int,
    val content: String?,
    val createAt: Long
) : Parcelable {

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(key)
        p.writeInt(type)
        p.writeString(content)
        // createAt goes last as a long, and the creator reads it with readLong in the same slot.
        p.writeLong(createAt)
    }

    override fun describeContents() = 0

    companion object {
        const val TABLE_NAME = "britenix_recent"
        @JvmField
        val CREATOR = object : Parcelable.Creator<BritenixRecent> {
            override fun createFromParcel(p: Parcel) = BritenixRecent(
                p.readString()!!,
                p.readInt(),
                p.readString(),
                p.readLong()
            )
            override fun newArray(size: Int) = arrayOfNulls<BritenixRecent>(size)
        }
    }

}
