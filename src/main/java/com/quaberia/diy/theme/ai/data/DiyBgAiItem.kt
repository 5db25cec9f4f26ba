/*
 * Holds one AI-generated background entry: a picture-to-picture feature item and its source URL,
 * plus mutable generation and selection state. Only the four constructor values cross a Parcel,
 * and CREATOR reads them back in the same order writeToParcel writes them. Equality compares
 * originalUrl, the feature's style and description, and taskId.
 */
package com.quaberia.diy.theme.ai.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.bralerix.data.ai.data.AiPicToPicFeatureItem

@Keep
data class DiyBgAiItem(
    val item: AiPicToPicFeatureItem,
    val originalUrl: String,
    val category: String = "Ai Generated",
    val title: String = "ai"
) : Parcelable {
    /**
     * These mutable fields are not written to the Parcel, so an unparceled copy starts with their
     * default values.
     */
    var promptId: String? = null
    var status = 0
    var targetUri: String? = null
    var targetOnlineUrl: String? = null
    var isSelect = false
    var hasLoading = false
    var taskId: String?= null;
    var isSelected = false

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiyBgAiItem> {
            // The item is read first, then originalUrl, category and title, which matches the
            // write order. The non-null assertions hold because writeToParcel only writes non-null
            // strings.
            override fun createFromParcel(parcel: Parcel) = DiyBgAiItem(
                AiPicToPicFeatureItem.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<DiyBgAiItem>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        item.writeToParcel(dest, flags)
        dest.writeString(originalUrl)
        dest.writeString(category)
        dest.writeString(title)
    }

    override fun equals(other: Any?): Boolean {
        if (other is DiyBgAiItem) {
            return originalUrl == other.originalUrl &&
                    item.featureStyle == other.item.featureStyle &&
                    item.featureDesc == other.item.featureDesc &&
                    taskId == other.taskId
        }
        return false
    }

    /**
     * taskId is left out of the hash. Objects that are equal still get the same hash, because
     * equals also requires all three hashed values to match.
     */
    override fun hashCode() = ((originalUrl.hashCode() * 31 + item.featureStyle.hashCode()) * 31) + item.featureDesc.hashCode()

    override fun toString(): String {
        return "DiyBgAiItem(item=$item, originalUrl='$originalUrl', promptId=$promptId, status=$status, targetUri=$targetUri, targetOnlineUrl=$targetOnlineUrl, isSelect=$isSelect, hasLoading=$hasLoading, isSelected=$isSelected)"
    }


}
