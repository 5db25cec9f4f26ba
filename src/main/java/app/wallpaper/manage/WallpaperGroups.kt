package app.wallpaper.manage

import com.bralerix.data.model.wallpaper.Wallpaper

// Groups of the wallpaper manager, in the order of its group names:
// static, live, 4D, gravity, auto wallpaper.

/** Group of the auto wallpapers. */
val Wallpaper.Companion.GROUP_POS_AUTO_WALL: Int get() = 4

/** Manager group of this wallpaper, from its type (1 live, 2 4D, 3 gravity, 7 auto). */
val Wallpaper.groupIndex: Int
    get() = when {
        type == 7 || content.isAuto -> Wallpaper.GROUP_POS_AUTO_WALL
        type == 1 -> 1
        type == 2 -> 2
        type == 3 -> 3
        else -> 0
    }
