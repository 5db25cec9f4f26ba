/*
 * Wraps a nullable Wallpaper so it can be used where an Item is expected.
 */
package com.bralerix.data.model.wallpaper

import com.bralerix.data.model.Item

data class WallpaperPreviewItem(
    val wallpaper: Wallpaper?
) : Item
