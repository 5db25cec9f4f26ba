/*
 * Immutable lock descriptor holding one integer type, with shared constants and instances. It is
 * parcelled as that single int and is also Java-serializable.
 */
package com.zalrara.kikaguide.moduleBussiness

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

/**
 * 锁的类型
 */
@Keep
data class Lock(val type: Int) : Parcelable, Serializable {

    companion object {

        const val LOCK_NONE = 0 // 不锁定
        const val LOCK_VIDEO = 1 // 观看视频
        const val LOCK_COIN = 3 // 使用代币解锁
        const val LOCK_VIP = 9 // 会员解锁

        /**
         * These are shared instances; as a data class, equality compares type, so Lock(0) equals
         * DEFAULT.
         */
        val DEFAULT = Lock(LOCK_NONE)
        val VIDEO = Lock(LOCK_VIDEO)

        /**
         * Reads back the single int written by writeToParcel, so both must keep the same order and
         * type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Lock> = object : Parcelable.Creator<Lock> {
            override fun createFromParcel(source: Parcel): Lock {
                return Lock(source.readInt())
            }

            override fun newArray(size: Int): Array<Lock?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
    }
}
