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

    /** The resources to show and set (read as `content` by the screens). */
    val content: WallpaperResContent
        get() = resContent

    /** The small preview image of the lists (read as `thumbUrl` by the screens). */
    val thumbUrl: String
        get() = url

    /** The kind of wallpaper as the reports name it. */
    val reportResType: String
        get() = when (type) {
            1 -> "live"
            2 -> "4d"
            3 -> "gravity"
            7 -> "auto"
            else -> "static"
        }

    /** The app's own built-in wallpaper, offered first in the wallpaper list. */
    fun isInternalWallpaper(): Boolean = key == INTERNAL_KEY

    companion object {
        const val INTERNAL_KEY = "internal_wallpaper"

        fun internalWallpaper() = Wallpaper(
            INTERNAL_KEY, "", 0, WallpaperResContent(), "", Author(), Lock.DEFAULT, State(1)
        )
    }
}
