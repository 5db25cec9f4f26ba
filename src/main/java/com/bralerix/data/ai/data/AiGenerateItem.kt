/*
 * Describes a generation task: its id, type, optional style and feature type, and its AiPicItem
 * results, written to and read from a Parcel by hand. The STATUS_ constants in the companion are
 * the task states that other classes here compare against. The nullable featureType and the list
 * each carry a marker int before their data, so the reader knows what follows.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AiGenerateItem(
    val taskId: String,
    val type: Int,
    val featureStyle: String?,
    val featureType: Int?,
    val stickerList: List<AiPicItem>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AiGenerateItem> {
        const val STATUS_PENDING = 0
        const val STATUS_GENERATING = 1
        const val STATUS_FINISH = 2
        const val STATUS_FAILED = 3

        override fun createFromParcel(parcel: Parcel): AiGenerateItem {
            return AiGenerateItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt().let { m ->
                    mutableListOf<AiPicItem>().apply {
                        for (i in 0 until m) {
                            add(AiPicItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AiGenerateItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeInt(type)
        parcel.writeString(featureStyle)
        // presence flag followed by the value
        if (featureType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(featureType)
        }
        // The size goes first so the reader knows when to stop. Each item then writes its own
        // fields one after another.
        parcel.writeInt(stickerList.size)
        stickerList.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }
}
