package util

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

private const val SOLID_WALLPAPER_COLOR = 0xFF212121.toInt()

/** The plain-colour picture shown for the app's built-in wallpaper. */
fun Resources.getWallpaperSolidColor(): Drawable = ColorDrawable(SOLID_WALLPAPER_COLOR)
