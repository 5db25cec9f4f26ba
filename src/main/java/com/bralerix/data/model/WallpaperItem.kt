/*
 * Item wrapping one Wallpaper, compared by value as a data class.
 */
package com.bralerix.data.model

import com.bralerix.data.model.wallpaper.Wallpaper

data class WallpaperItem(val wallpaper: Wallpaper) : Item
