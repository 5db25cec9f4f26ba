/*
 * Carries one popular-item entry whose fields are all nullable, and moves it through a Parcel.
 * writeToParcel and PopularDataItemCreator use the same order: name, uuid, preview, image list,
 * style, prompt, sort. Reordering either side shifts every later field. Unlike the feature items,
 * nothing is forced non-null on read.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable

data class  AiPopularDataItem(
    val name: String?,
    val uuid: String?,
    val preview: String?,
    val image: List<String>?,
    val style: String?,
    val prompt: String?,
    val sort: String?
) : Parcelable {
    class PopularDataItemCreator : Parcelable.Creator<AiPopularDataItem> {
        override fun createFromParcel(parcel: Parcel): AiPopularDataItem {
            return AiPopularDataItem(
                name = parcel.readString(),
                uuid = parcel.readString(),
                preview = parcel.readString(),
                image = parcel.createStringArrayList(),
                style = parcel.readString(),
                prompt = parcel.readString(),
                sort = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AiPopularDataItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(uuid)
        out.writeString(preview)
        out.writeStringList(image)
        out.writeString(style)
        out.writeString(prompt)
        out.writeString(sort)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiPopularDataItem> = PopularDataItemCreator()
    }
}
