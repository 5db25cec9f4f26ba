/*
 * Wraps a list of AiPopularDataItem so it can be parceled. writeToParcel emits the list size
 * followed by each item's own parcel form. The Creator reads the size first and then decodes
 * exactly that many items with AiPopularDataItem.CREATOR, so both sides depend on that item type
 * keeping its own read and write order in step.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable

class AiResConfig(
    @JvmField val items: List<AiPopularDataItem>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(items.size)
            items.forEach { it.writeToParcel(out, flags) }
        }
    }

    override fun toString(): String {
        return "AiResConfig(hot_picture=$items)"
    }

    class Creator : Parcelable.Creator<AiResConfig> {
        override fun createFromParcel(parcel: Parcel): AiResConfig {
            val listSize = parcel.readInt()
            val items = buildList(listSize) {
                repeat(listSize) {
                    add(AiPopularDataItem.CREATOR.createFromParcel(parcel))
                }
            }
            return AiResConfig(items)
        }

        override fun newArray(size: Int): Array<AiResConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiResConfig) return false

        // Equality and hashCode both rest solely on the list contents, so two configs holding
        // equal items in the same order compare equal.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiResConfig> = Creator()
    }
}
