/*
 * Holds a URL with a Lock and a State, and carries them through an Android Parcel. writeToParcel
 * and ChildItemCreator must write and read the three values in the same order: url, lock, then
 * state.
 */
package com.bralerix.selledor.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.data.model.wallpaper.State
import kotlinx.parcelize.parcelableCreator

@Keep
data class SelleDorChildItem(
    val url: String,
    val lock: Lock,
    val state: State = State(0)
) : Parcelable {
    /**
     * Because isLoading and isSelect are declared in the body, they are left out of equals,
     * hashCode, copy and the parcel, so a parcelled copy starts with both false.
     */
    var isLoading: Boolean = false

    var isSelect: Boolean = false

    companion object {
        @JvmField
        val CREATOR = ChildItemCreator()
    }

    class ChildItemCreator : Parcelable.Creator<SelleDorChildItem> {
        override fun createFromParcel(parcel: Parcel) = SelleDorChildItem(
            parcel.readString()!!,
            parcel.readParcelable<Lock>(SelleDorChildItem::class.java.classLoader)!!,
            parcelableCreator<State>().createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<SelleDorChildItem>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(url)
        writeParcelable(lock, flags)
        state.writeToParcel(this, flags)
    }
}
