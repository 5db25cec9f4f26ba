/*
 * Singleton case of AppExchangeType, parceled the same way: one int is written, then read back and
 * discarded, and the shared object is returned.
 */
package com.bralerix.ui.dialog.appexchange

import android.os.Parcel
import android.os.Parcelable

object AppExchangeStay : AppExchangeType() {
    @JvmField
    val CREATOR: Parcelable.Creator<AppExchangeStay> = AppExchangeStayCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class AppExchangeStayCreator : Parcelable.Creator<AppExchangeStay> {
        override fun createFromParcel(parcel: Parcel): AppExchangeStay {
            // Reading the int keeps the parcel position in step with writeToParcel.
            parcel.readInt()
            return AppExchangeStay
        }

        override fun newArray(size: Int): Array<AppExchangeStay?> {
            return arrayOfNulls(size)
        }
    }
}
