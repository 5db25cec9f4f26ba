/*
 * Category descriptor with a key and title; type defaults to "wallpaper".
 */
package com.bralerix.data.model.wallpaper

data class WallpaperCategory(
    val key: String,
    val title: String,
    val type: String = "wallpaper"
)
