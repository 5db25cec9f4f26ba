/*
 * Bundles a mode, an input text and an optional language, and makes them Parcelable. It is a plain
 * class, so equals, hashCode and toString are written by hand to give value semantics over all
 * three fields.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable

class OpenAIRequestData(
    @JvmField val mode: Int,
    @JvmField val input: String,
    @JvmField val language: String?
) : Parcelable {
    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination: start from mode, fold in the input's hash,
        // then the language's hash or 0 when it is null. For example, mode 2 with a null language
        // gives 31*(31*2 + input.hashCode()).
        var result = mode
        result = 31 * result + input.hashCode()
        result = 31 * result + (language?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OpenAIRequestData(mode=$mode, input=$input, language=$language)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenAIRequestData) return false

        if (mode != other.mode) return false
        if (input != other.input) return false
        if (language != other.language) return false

        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(mode)
            writeString(input)
            writeString(language)
        }
    }

    class Creator : Parcelable.Creator<OpenAIRequestData> {
        override fun createFromParcel(parcel: Parcel): OpenAIRequestData {
            // Arguments are read in write order, one int then two strings; input must be non-null
            // or the !! throws, while language may come back null.
            return OpenAIRequestData(parcel.readInt(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<OpenAIRequestData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenAIRequestData> = Creator()
    }
}
