/*
 * Singleton case of AppExchangeType that survives parceling: it writes one int, and the creator
 * reads it back and returns the same object.
 */
package com.bralerix.ui.dialog.appexchange

import android.os.Parcel
import android.os.Parcelable

object AppExchangeApply : AppExchangeType() {
    @JvmField
    val CREATOR: Parcelable.Creator<AppExchangeApply> = AppExchangeApplyCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class AppExchangeApplyCreator : Parcelable.Creator<AppExchangeApply> {
        override fun createFromParcel(parcel: Parcel): AppExchangeApply {
            // Consumes the int written by writeToParcel; its value is ignored.
            parcel.readInt()
            return AppExchangeApply
        }

        override fun newArray(size: Int): Array<AppExchangeApply?> {
            return arrayOfNulls(size)
        }
    }
}
