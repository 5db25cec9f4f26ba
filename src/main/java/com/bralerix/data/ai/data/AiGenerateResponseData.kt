/*
 * Holds one generated work's id, download url, status and url list as a Parcelable, with the same
 * field order in writeToParcel and the CREATOR.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AiGenerateResponseData(
    var promptId: String?, // 作品id
    var url: String?, // 作品下载url
    var status: Int = 0, // 作品状态
    var urlList: List<String>?
) : Parcelable {
    /**
     * Uses AiGenerateItem's status codes, so only status 3 counts as failed; pending, generating
     * and finished all return false.
     */
    fun isFailed() = status == AiGenerateItem.STATUS_FAILED

    companion object CREATOR : Parcelable.Creator<AiGenerateResponseData> {
        override fun createFromParcel(parcel: Parcel): AiGenerateResponseData {
            // status is a plain Int, so it is read directly with no presence flag, unlike the
            // nullable ints in the other classes here.
            return AiGenerateResponseData(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<AiGenerateResponseData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promptId)
        parcel.writeString(url)
        parcel.writeInt(status)
        parcel.writeStringList(urlList)
    }
}
