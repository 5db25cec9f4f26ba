/*
 * Carries a story template (key, title, thumbnail and background URLs, and a nullable list of
 * nullable layers) and makes it Parcelable. writeToParcel and InsStoryTemplateCreator must read
 * and write the same sequence: four strings, a presence flag for the list, its size, then a flag
 * per element followed by that layer's own fields.
 */
package com.bralerix.ui.maker.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.bralerix.data.model.Item

@Keep
data class InsStoryTemplate(
    val key: String?,
    val title: String?,
    val thumbUrl: String?,
    val imgUrl: String?,
    val layers: List<InsStoryTemplateLayer?>?
) : Parcelable, Item {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(title)
        out.writeString(thumbUrl)
        out.writeString(imgUrl)
        // The flag keeps a null list distinct from an empty one, and 1 is followed by the size.
        if (layers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(layers.size)
            layers.forEach {
                // A per-element flag keeps null entries in place. For example, [L, null] writes 1,
                // 2, 1, L's fields, 0.
                if (it == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsStoryTemplate> = InsStoryTemplateCreator()
    }

    class InsStoryTemplateCreator : Parcelable.Creator<InsStoryTemplate> {
        /**
         * Reads in exactly the order writeToParcel writes, so any change there must be mirrored
         * here.
         */
        override fun createFromParcel(parcel: Parcel): InsStoryTemplate {
            val key = parcel.readString()
            val title = parcel.readString()
            val thumbUrl = parcel.readString()
            val imgUrl = parcel.readString()
            var layers:ArrayList<InsStoryTemplateLayer?>? = null
            // A zero flag leaves layers null, not empty.
            if (parcel.readInt()!=0) {
                val size = parcel.readInt()
                layers = ArrayList(size)
                repeat(size) {
                    val layer = if (parcel.readInt()==0) {
                        null
                    } else {
                        // The layer creator consumes the six values written by
                        // InsStoryTemplateLayer.writeToParcel.
                        InsStoryTemplateLayer.CREATOR.createFromParcel(parcel)
                    }
                    layers.add(layer)
                }
            }
            return InsStoryTemplate(key, title, thumbUrl, imgUrl, layers)
        }

        override fun newArray(size: Int): Array<InsStoryTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
