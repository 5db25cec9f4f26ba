/*
 * Defines a group row stored in the Room table britenix_kb_group with kbGroupKey as its primary
 * key, and parcels its four fields in declaration order.
 */
package com.bralerix.ui.britenix.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = BritenixKbGroup.TABLE_NAME)
data class BritenixKbGroup(
    @PrimaryKey val kbGroupKey: String,
    val type: Int,
    val kbGroupTab: String?,
    val kbGroupTitle: String?
) : Parcelable {

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(kbGroupKey)
        p.writeInt(type)
        p.writeString(kbGroupTab)
        p.writeString(kbGroupTitle)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * The entity annotation refers to this constant, so the table name is defined in one
         * place.
         */
        const val TABLE_NAME = "britenix_kb_group"
        @JvmField
        val CREATOR = object : Parcelable.Creator<BritenixKbGroup> {
            // The key is read with !!, so a parcel holding null in that slot throws
            // NullPointerException.
            override fun createFromParcel(p: Parcel) = BritenixKbGroup(
                p.readString()!!,
                p.readInt(),
                p.readString(),
                p.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<BritenixKbGroup>(size)
        }
    }

}
