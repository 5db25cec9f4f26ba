/*
 * Carries a feature's mode, name, title, greeting and case strings as a Parcelable. The CREATOR
 * rebuilds it by reading the fields back in the exact order that writeToParcel writes them,
 * because the parcel stores no field names.
 */
package com.bralerix.data.ai.data

import android.os.Parcel
import android.os.Parcelable

data class AiFeatureConfigRes(
    val featureMode: Int,
    val featureName: String?,
    val featureTitle: String?,
    val greeting: String?,
    val caseList: List<String>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AiFeatureConfigRes> {
        override fun createFromParcel(parcel: Parcel): AiFeatureConfigRes {
            // Reads an int, three nullable strings, then the list, in that order. A list written
            // as null comes back as null rather than as an empty list.
            return AiFeatureConfigRes(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<AiFeatureConfigRes?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(featureMode)
        parcel.writeString(featureName)
        parcel.writeString(featureTitle)
        parcel.writeString(greeting)
        parcel.writeStringList(caseList)
    }
}
