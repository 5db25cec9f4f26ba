/*
 * Describes one template layer: a type code, an image URL, and the corners x1, y1, x2, y2 that
 * InsStoryRecord turns into a RectF (left, top, right, bottom). Its parcel form is the fields in
 * declaration order.
 */
package com.bralerix.ui.maker.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class InsStoryTemplateLayer(
    val type: Int = 0,
    val url: String?,
    val x1: Float = 0f,
    val y1: Float = 0f,
    val x2: Float = 0f,
    val y2: Float = 0f
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes no presence flag of its own, because InsStoryTemplate writes one before each layer.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(url)
        out.writeFloat(x1)
        out.writeFloat(y1)
        out.writeFloat(x2)
        out.writeFloat(y2)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsStoryTemplateLayer> = InsStoryTemplateLayerCreator()
    }

    class InsStoryTemplateLayerCreator : Parcelable.Creator<InsStoryTemplateLayer> {
        override fun createFromParcel(parcel: Parcel): InsStoryTemplateLayer {
            // The positional reads must follow the write order: int, string, then four floats.
            return InsStoryTemplateLayer(
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<InsStoryTemplateLayer?> {
            return arrayOfNulls(size)
        }

    }
}
