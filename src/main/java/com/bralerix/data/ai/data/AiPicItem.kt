/*
 * Holds one generated picture's task id, type, URL and status, plus mutable UI state for reward
 * loading and download progress, and writes it to and rebuilds it from a Parcel. writeToParcel and
 * PicItemCreator must keep the same field order. The nullable kbItemId travels as a presence int
 * followed by the value, and each boolean travels as a 0/1 int.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AiPicItem(
    val generateTaskId: String,
    val type: Int,
    val picUrl: String,
    var status: Int,
    var kbItemId: Int? = null,
    var isRewardLoading: Boolean = false,
    var isDownloading: Boolean = false,
    var downloadProgress: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(generateTaskId)
        out.writeInt(type)
        out.writeString(picUrl)
        out.writeInt(status)
        // presence flag, then the value when present
        val kbItemId = kbItemId
        if (kbItemId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(kbItemId)
        }
        out.writeInt(if (isRewardLoading) 1 else 0)
        out.writeInt(if (isDownloading) 1 else 0)
        out.writeInt(downloadProgress)
    }

    class PicItemCreator : Parcelable.Creator<AiPicItem> {
        override fun createFromParcel(parcel: Parcel): AiPicItem {
            // The two strings are forced non-null with !!, so a null written for either fails on
            // read.
            return AiPicItem(
               generateTaskId = parcel.readString()!!,
                type = parcel.readInt(),
                picUrl = parcel.readString()!!,
                status = parcel.readInt(),
                kbItemId = if (parcel.readInt() == 0) null else parcel.readInt(),
                isRewardLoading = parcel.readInt() != 0,
                isDownloading = parcel.readInt() != 0,
                downloadProgress = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AiPicItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiPicItem> = PicItemCreator()
    }
}
