/*
 * Unlock item carrying an optional position and a nullable wallpaper list, passing the fixed
 * string "wallpaper" to its parent constructor.
 */
package com.bralerix.data.model.pack

import com.kk.wallpaper.pack.WallpaperContent

class RalveTraUnlockWallpaper(
    position: Int?,
    var list: List<WallpaperContent>?
) : RalveTraUnlockItem(position, "wallpaper")
