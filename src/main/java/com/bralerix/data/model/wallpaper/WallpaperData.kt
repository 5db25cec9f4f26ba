package com.bralerix.data.model.wallpaper

import androidx.annotation.Keep

/** A page of wallpaper sections; offset is where the next page starts (-1: no more). */
@Keep
data class WallpaperData(
    val title: String?,
    val sections: List<WallpaperSection>,
    val offset: Int
)

@Keep
data class WallpaperSection(
    val title: String?,
    val key: String?,
    val items: List<Wallpaper>
)
