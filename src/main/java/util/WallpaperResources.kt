package util

import android.content.res.Resources
import at.i_2

/** Resources of the app's built-in wallpaper. */
object WallpaperResources {

    /** The built-in wallpaper's picture, as a drawable resource id. */
    fun getWallpaper(resources: Resources): Int = i_2.A(resources)
}
