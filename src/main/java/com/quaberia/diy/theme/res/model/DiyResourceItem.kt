/*
 * Describes one DIY resource item and parcels its seven fields in declaration order. The nested
 * content is written inline behind a 0/1 presence flag, while lock goes through writeParcelable.
 * createFromParcel mirrors that exact order.
 */
package com.quaberia.diy.theme.res.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalrara.kikaguide.moduleBussiness.Lock

@Keep
data class DiyResourceItem(
    val title: String?,             //名字
    val type: Int,                  //类型
    val thumbUrl: String?,          //图标url
    val key: String?,
    val diyContent: DiyItemContent?,//DIY原始内容
    val authorId: Int,              //作者ID
    val lock: Lock?,
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(thumbUrl)
        parcel.writeString(key)
        // Writing 0 marks null content. Any other value makes the reader parse a DiyItemContent
        // directly from the bytes that follow.
        if(diyContent == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            diyContent.writeToParcel(parcel, flags)
        }
        parcel.writeInt(authorId)
        parcel.writeParcelable(lock, flags)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<DiyResourceItem> {
        override fun createFromParcel(parcel: Parcel): DiyResourceItem {
            return DiyResourceItem(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> DiyItemContent.createFromParcel(parcel)
                },
                parcel.readInt(),
                parcel.readParcelable(DiyResourceItem::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<DiyResourceItem?> = arrayOfNulls(size)
    }
}
