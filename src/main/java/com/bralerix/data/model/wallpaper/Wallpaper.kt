package com.bralerix.data.model.wallpaper

import android.os.Parcelable
import androidx.annotation.Keep
import com.zalrara.kikaguide.moduleBussiness.Lock
import kotlinx.parcelize.Parcelize

/** A wallpaper of the catalogue or of a super-theme pack; its unlock state is kept locally. */
@Keep
@Parcelize
data class Wallpaper(
    val key: String,
    val title: String,
    val type: Int,
    val resContent: WallpaperResContent,
    val url: String,
    val author: Author,
    val lock: Lock,
    var state: State = State(0),
    var packInfo: PackInfo? = null
) : Parcelable {
    val isPack: Boolean
        get() = packInfo != null
}
