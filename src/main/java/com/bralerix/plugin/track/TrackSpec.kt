/*
 * Describes one tracking record: fixed string fields, a cost count, and free-form string extras in
 * a Bundle. It can be passed between components as a Parcelable and cleared with reset for reuse.
 * Equality and hashing cover the fixed fields but not the extras.
 */
package com.bralerix.plugin.track

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.core.os.bundleOf

@Keep
class TrackSpec() : Parcelable {
    var pageName: String = ""
    var type: String = ""
    var title: String = ""
    var key: String = ""
    var isTp: String = ""
    var unlockList: String = ""
    /**
     * -1 is the default meaning no count; reset restores it.
     */
    var costCnt: Int = -1
    var unlockType: String = ""  // 解锁方式
    var target: String = ""
    private val extras: Bundle = bundleOf()

    fun getExtra(key: String): String {
        // A missing key, or one stored with a null value, yields an empty string.
        return extras.getString(key, "")
    }

    fun getExtras(): Map<String, String> {
        return extras.keySet().map { it to extras.getString(it, "") }.toMap()
    }

    fun putExtra(key: String, value: String): TrackSpec {
        // Empty keys are dropped here but not in putAll, which stores any key, including null
        // values.
        if (key.isEmpty()) return this
        extras.putString(key, value)
        return this
    }

    fun putAll(map: Map<String, String?>) {
        map.entries.forEach {
            extras.putString(it.key, it.value)
        }
    }

    fun reset() {
        pageName = ""
        type = ""
        title = ""
        key = ""
        isTp = ""
        unlockList = ""
        costCnt = -1
        unlockType = ""
        target = ""
        extras.clear()
    }

    /**
     * Extras are left out, so two specs with different extras still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is TrackSpec && (this === other ||
                 (other.pageName == pageName
                && other.type == type
                 && other.title == title
                 && other.key == key
                 && other.isTp == isTp
                 && other.unlockType == unlockType
                 && other.costCnt == costCnt
                 && other.unlockList == unlockList
                 && other.target == target
                )
                )
    }

    /**
     * Uses the same fields as equals, so equal specs hash alike; 31 is the usual multiplier for
     * spreading field hashes.
     */
    override fun hashCode(): Int {
        var result = pageName.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + isTp.hashCode()
        result = 31 * result + unlockType.hashCode()
        result = 31 * result + costCnt
        result = 31 * result + unlockList.hashCode()
        result = 31 * result + target.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrackSpec(" +
                "extras=$extras', "+
                "pageName='$pageName', " +
                "type='$type', " +
                "title='$title', " +
                "key='$key', " +
                "isTp='$isTp', " +
                "unlockType='$unlockType', " +
                "costCnt=$costCnt, " +
                "unlockList='$unlockList', " +
                "target='$target')"
    }

    /**
     * Write order must exactly match the read order in the Parcel constructor, or fields shift
     * into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageName)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(key)
        parcel.writeString(isTp)
        parcel.writeString(unlockList)
        parcel.writeInt(costCnt)
        parcel.writeString(unlockType)
        parcel.writeString(target)
        parcel.writeBundle(extras)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        pageName = parcel.readString() ?: ""
        type = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        key = parcel.readString() ?: ""
        isTp = parcel.readString() ?: ""
        unlockList = parcel.readString() ?: ""
        costCnt = parcel.readInt()
        unlockType = parcel.readString() ?: ""
        target = parcel.readString() ?: ""
        // The class's own loader lets the Bundle unparcel its values; a null Bundle leaves extras
        // empty.
        val bd = parcel.readBundle(TrackSpec::class.java.classLoader)
        bd?.let {
            extras.putAll(it)
        }
    }

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, which naming the
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<TrackSpec> {
        override fun createFromParcel(parcel: Parcel): TrackSpec {
            return TrackSpec(parcel)
        }

        override fun newArray(size: Int): Array<TrackSpec?> {
            return arrayOfNulls(size)
        }
    }
}
