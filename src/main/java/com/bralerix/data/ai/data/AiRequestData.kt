/*
 * Carries an AI request's type, positive text, style and optional prompt id through a Parcel,
 * writing and rebuilding the fields in the same order.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AiRequestData(
    val type: Int,
    val positive: String,
    val style: String,
    val promptId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(positive)
        out.writeString(style)
        out.writeString(promptId)
    }

    class Creator : Parcelable.Creator<AiRequestData> {
        override fun createFromParcel(source: Parcel): AiRequestData {
            // Reads must mirror writeToParcel exactly (one int, then three strings); positive and
            // style are asserted non-null, so a parcel holding null in either slot throws here.
            return AiRequestData(source.readInt(), source.readString()!!, source.readString()!!, source.readString())
        }

        override fun newArray(size: Int): Array<AiRequestData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiRequestData> = Creator()
    }
}
