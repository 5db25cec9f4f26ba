package com.bralerix.data.model

import com.bralerix.data.model.wallpaper.Wallpaper

/** Wallpapers of a feed section as list items of the wallpaper detail recommendations. */
fun List<Wallpaper>.toItems(): List<Item> = map { WallpaperItem(it) }
