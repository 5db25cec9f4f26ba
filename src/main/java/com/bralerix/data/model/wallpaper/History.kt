/*
 * Wraps a mutable list of wallpapers that callers can change in place.
 */
package com.bralerix.data.model.wallpaper

import androidx.annotation.Keep

@Keep
data class History(
    val wallpapers: MutableList<Wallpaper>
)
