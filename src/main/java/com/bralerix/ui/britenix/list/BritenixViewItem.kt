/*
 * Holds one list entry's display data, built either from a data item or from a parcel, and fixes
 * its list view type from the resource type at construction. fromDataItem flattens the item's
 * thumb into the preview and keyboard-group fields and always starts with unlocked false.
 * writeToParcel and CREATOR must write and read the same fields in the same order, including a
 * presence flag and a count ahead of the content list. kbGroup and profile build new objects from
 * the current fields on every access.
 */
package com.bralerix.ui.britenix.list

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.ui.britenix.data.BritenixContent
import com.bralerix.ui.britenix.data.BritenixDataItem
import com.bralerix.ui.britenix.data.BritenixKbGroup
import com.bralerix.ui.britenix.data.BritenixProfile

@Keep
data class BritenixViewItem(
        val title: String?,
        val key: String?,
        val britenixType: Int,
        val preview: String?,
        val kbGroupTab: String?,
        val kbGroupTitle: String?,
        val kbGroupKey: String?,
        val lock: Lock?,
        var unlocked: Boolean = false,
        var content: List<BritenixContent>?
) : BritenixListItem(
        // Maps the resource type (1 britenix, 2 text art, 3 quote) to its list view type
        when (britenixType) {
            /**
             * Any value other than 2 or 3, such as 0 or 7, falls through to the britenix view type
             * 3.
             */
            2 -> BritenixListItem.VIEW_TYPE_RES_TEXT_ART
            3 -> BritenixListItem.VIEW_TYPE_RES_QUOTE
            else -> BritenixListItem.VIEW_TYPE_RES_BRITENIX
        }
), Parcelable {

    companion object ItemFactory {

        fun fromDataItem(dataItem: BritenixDataItem): BritenixViewItem {
            // When thumb is null, preview and all three keyboard-group fields end up null.
            val kbThumb = dataItem.thumb
            return BritenixViewItem(
                    title = dataItem.title,
                    key = dataItem.key,
                    britenixType = dataItem.type,
                    preview = kbThumb?.feedDisplayContent,
                    kbGroupTab = kbThumb?.keyboardTab,
                    kbGroupTitle = kbThumb?.keyboardTitle,
                    kbGroupKey = kbThumb?.key,
                    lock = dataItem.lock,
                    unlocked = false,
                    content = dataItem.britenixContent
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BritenixViewItem> {
            override fun createFromParcel(parcel: Parcel): BritenixViewItem {
                // Arguments follow writeToParcel's write order exactly; any reordering on either
                // side shifts every later read.
                return BritenixViewItem(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable(BritenixViewItem::class.java.classLoader),
                        parcel.readInt() != 0,
                        if (parcel.readInt() != 0) {
                            ArrayList<BritenixContent>().apply {
                                repeat(parcel.readInt()) {
                                    add(BritenixContent.CREATOR.createFromParcel(parcel))
                                }
                            }
                        } else {
                            null
                        }
                )
            }

            override fun newArray(size: Int): Array<BritenixViewItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    val kbGroup: BritenixKbGroup
        get() {
            // A null kbGroupKey becomes an empty string, while tab and title are passed through as
            // possibly null.
            return BritenixKbGroup(kbGroupKey.orEmpty(), britenixType, kbGroupTab, kbGroupTitle)
        }

    val profile: BritenixProfile
        get() {
            // The fifth argument is null; content is assigned afterwards from this item, so it
            // reflects the current value of the var.
            return BritenixProfile(key.orEmpty(), britenixType, kbGroupKey.orEmpty(), unlocked, null).apply {
                content = this@BritenixViewItem.content
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(key)
        dest.writeInt(britenixType)
        dest.writeString(preview)
        dest.writeString(kbGroupTab)
        dest.writeString(kbGroupTitle)
        dest.writeString(kbGroupKey)
        dest.writeParcelable(lock, flags)
        // The boolean is stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (unlocked) 1 else 0)
        // Null content writes a single 0; otherwise 1, the size, then each element, so two
        // elements give 1, 2, element, element.
        content.let { ctn ->
            if (ctn == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(ctn.size)
                ctn.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }
}
