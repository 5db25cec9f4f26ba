package com.bralerix.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.bralerix.model.Sticker2

@Keep
data class ResStickerContent(
    val zipUrl: String?,
    val images: List<String>?
) : Parcelable {

    fun toStickerList(sizeInfo: StickerSizeInfo): List<Sticker2> = images.orEmpty().map { url ->
        Sticker2().apply {
            image = Sticker2.Image().also {
                it.url = url
                it.width = sizeInfo.width
                it.height = sizeInfo.height
                it.size = sizeInfo.size
            }
        }
    }

    /** The pack's stickers, one per image. */
    val stickerConfigs: List<ResStickerElement>
        get() = images.orEmpty().mapIndexed { index, url -> ResStickerElement(index.toString(), url) }

    fun toStickerList(): List<Sticker2> = images.orEmpty().map { url ->
        Sticker2().apply { image = Sticker2.Image().also { it.url = url } }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(zipUrl)
        out.writeStringList(images)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResStickerContent> = object : Parcelable.Creator<ResStickerContent> {
            override fun createFromParcel(parcel: Parcel): ResStickerContent =
                ResStickerContent(parcel.readString(), parcel.createStringArrayList())

            override fun newArray(size: Int): Array<ResStickerContent?> = arrayOfNulls(size)
        }
    }
}
