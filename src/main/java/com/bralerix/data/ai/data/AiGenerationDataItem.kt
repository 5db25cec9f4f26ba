/*
 * Holds one generation record as a Parcelable: id, work id, type, status, style, group and urls.
 * The nullable id is written as a presence flag followed by its value, and the CREATOR reads every
 * field back in the same order. isPendingStatus compares the status with AiGenerateItem's codes.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AiGenerationDataItem(
    val id: Int?,
    val promptId: String?,
    val type: Int = 1,
    val status: Int = 0,
    val style: String?,
    val group: String?,
    val urlList: List<String>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AiGenerationDataItem> {
        override fun createFromParcel(parcel: Parcel): AiGenerationDataItem {
            return AiGenerationDataItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<AiGenerationDataItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True for status 0 (pending) or 1 (generating), including the default status of 0; 2 and 3
     * return false.
     */
    fun isPendingStatus() = status == AiGenerateItem.STATUS_PENDING || status == AiGenerateItem.STATUS_GENERATING

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(promptId)
        parcel.writeInt(type)
        parcel.writeInt(status)
        parcel.writeString(style)
        parcel.writeString(group)
        parcel.writeStringList(urlList)
    }

}
