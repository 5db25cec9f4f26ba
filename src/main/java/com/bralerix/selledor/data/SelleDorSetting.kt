/*
 * Holds four user-editable setting values and parcels them, while the companion supplies fixed
 * lists of interval items and specific-time items. Both name fields default to DEFAULT_TIME_NAME,
 * which is also the first entry in each list. equals, hashCode and isChange all compare the same
 * four fields. update copies those fields in place, so one instance can be kept and refreshed.
 */
package com.bralerix.selledor.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SelleDorSetting(
    var phoneUnlockEnable: Boolean = true,
    var doubleTapEnable: Boolean = false,
    var intervalName: String = DEFAULT_TIME_NAME,
    var specificName: String = DEFAULT_TIME_NAME,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = SettingCreator()

        const val DEFAULT_TIME_NAME = "Never"

        /**
         * Built on the first read of intervalTimeItems and reused afterwards; Kotlin's lazy locks
         * that first build by default.
         */
        private val intervalTimeItemsLazy = lazy {
            arrayListOf<SelleDorIntervalTimeItem>().apply {
                // This is the only entry with a negative time, -1, and it carries the default
                // name. Every other time is the label's span in seconds, for example "1 Hour" is
                // 3600.
                add(SelleDorIntervalTimeItem(DEFAULT_TIME_NAME, -1))
                add(SelleDorIntervalTimeItem("1 Minute", 60))
                add(SelleDorIntervalTimeItem("2 Minutes", 120))
                add(SelleDorIntervalTimeItem("5 Minutes", 300))
                add(SelleDorIntervalTimeItem("10 Minutes", 600))
                add(SelleDorIntervalTimeItem("15 Minutes", 900))
                add(SelleDorIntervalTimeItem("30 Minutes", 1800))
                add(SelleDorIntervalTimeItem("1 Hour", 3600))
                add(SelleDorIntervalTimeItem("2 Hours", 7200))
                add(SelleDorIntervalTimeItem("5 Hours", 18000))
                add(SelleDorIntervalTimeItem("12 Hours", 43200))
                add(SelleDorIntervalTimeItem("1 Day", 86400))
                add(SelleDorIntervalTimeItem("2 Days", 172800))
                add(SelleDorIntervalTimeItem("7 Days", 604800))
            }
        }

        /**
         * Returns the same 14-entry ArrayList on every call, typed as a read-only List.
         */
        val intervalTimeItems: List<SelleDorIntervalTimeItem> get() = intervalTimeItemsLazy.value

        /**
         * Holds the default entry followed by the 24 whole hours from "00:00" to "23:00", 25
         * entries in all, built once on first access.
         */
        private val specificTimeItemsLazy = lazy {
            arrayListOf<SelleDorSpecificTimeItem>().apply {
                add(SelleDorSpecificTimeItem(DEFAULT_TIME_NAME))
                add(SelleDorSpecificTimeItem("00:00"))
                add(SelleDorSpecificTimeItem("01:00"))
                add(SelleDorSpecificTimeItem("02:00"))
                add(SelleDorSpecificTimeItem("03:00"))
                add(SelleDorSpecificTimeItem("04:00"))
                add(SelleDorSpecificTimeItem("05:00"))
                add(SelleDorSpecificTimeItem("06:00"))
                add(SelleDorSpecificTimeItem("07:00"))
                add(SelleDorSpecificTimeItem("08:00"))
                add(SelleDorSpecificTimeItem("09:00"))
                add(SelleDorSpecificTimeItem("10:00"))
                add(SelleDorSpecificTimeItem("11:00"))
                add(SelleDorSpecificTimeItem("12:00"))
                add(SelleDorSpecificTimeItem("13:00"))
                add(SelleDorSpecificTimeItem("14:00"))
                add(SelleDorSpecificTimeItem("15:00"))
                add(SelleDorSpecificTimeItem("16:00"))
                add(SelleDorSpecificTimeItem("17:00"))
                add(SelleDorSpecificTimeItem("18:00"))
                add(SelleDorSpecificTimeItem("19:00"))
                add(SelleDorSpecificTimeItem("20:00"))
                add(SelleDorSpecificTimeItem("21:00"))
                add(SelleDorSpecificTimeItem("22:00"))
                add(SelleDorSpecificTimeItem("23:00"))
            }
        }

        val specificTimeItems: List<SelleDorSpecificTimeItem> get() = specificTimeItemsLazy.value
    }

    class SettingCreator : Parcelable.Creator<SelleDorSetting> {
        /**
         * Reads the values in the order writeToParcel wrote them. Any nonzero int becomes true,
         * and a null string makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = SelleDorSetting(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SelleDorSetting>(size)
    }

    /**
     * Mixes the four fields with the usual 31 multiplier, counting booleans as 1 or 0, so settings
     * that are equal give equal hashes.
     */
    override fun hashCode(): Int {
        var result = if (phoneUnlockEnable) 1 else 0
        result = 31 * result + (if (doubleTapEnable) 1 else 0)
        result = 31 * result + intervalName.hashCode()
        result = 31 * result + specificName.hashCode()
        return result
    }

    /**
     * Returns true when any of the four fields differs from the given setting; for another
     * SelleDorSetting, this is the negation of equals.
     */
    fun isChange(selleDorSetting: SelleDorSetting): Boolean = !(
        selleDorSetting.phoneUnlockEnable == phoneUnlockEnable &&
            selleDorSetting.doubleTapEnable == doubleTapEnable &&
            selleDorSetting.intervalName == intervalName &&
            selleDorSetting.specificName == specificName
        )

    /**
     * Compares field by field on the same four values hashCode uses, and treats any
     * non-SelleDorSetting as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelleDorSetting) return false
        if (phoneUnlockEnable != other.phoneUnlockEnable) return false
        if (doubleTapEnable != other.doubleTapEnable) return false
        if (intervalName != other.intervalName) return false
        if (specificName != other.specificName) return false
        return true
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Booleans are written as the ints 1 or 0 and read back with != 0.
            writeInt(if (phoneUnlockEnable) 1 else 0)
            writeInt(if (doubleTapEnable) 1 else 0)
            writeString(intervalName)
            writeString(specificName)
        }
    }

    /**
     * Copies all four fields from the given setting, after which isChange against it returns
     * false.
     */
    fun update(selleDorSetting: SelleDorSetting) {
        phoneUnlockEnable = selleDorSetting.phoneUnlockEnable
        doubleTapEnable = selleDorSetting.doubleTapEnable
        intervalName = selleDorSetting.intervalName
        specificName = selleDorSetting.specificName
    }
}
