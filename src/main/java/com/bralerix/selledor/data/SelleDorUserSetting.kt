/*
 * Makes a pair of a wallpaper setting and its wall content passable through a Parcel by handing
 * each half to that type's own Parcelable code, so the parcel holds the setting's fields followed
 * by the content's.
 */
package com.bralerix.selledor.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SelleDorUserSetting(
    var setting: SelleDorSetting,
    var wallContent: SelleDorContent
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelleDorUserSetting> {
            override fun createFromParcel(parcel: Parcel): SelleDorUserSetting {
                // Reads in the same order writeToParcel writes; swapping either pair would misread
                // the parcel.
                return SelleDorUserSetting(
                    setting = SelleDorSetting.CREATOR.createFromParcel(parcel),
                    wallContent = SelleDorContent.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SelleDorUserSetting?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        this.setting.writeToParcel(out, flags)
        this.wallContent.writeToParcel(out, flags)
    }
}
