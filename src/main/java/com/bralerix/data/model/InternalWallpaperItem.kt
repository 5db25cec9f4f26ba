package com.bralerix.data.model

/** The row of the app's built-in wallpaper in the wallpaper lists. */
object InternalWallpaperItem : Item
