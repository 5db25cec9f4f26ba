package image

import android.content.res.Resources
import at.i_2

/** The picture of the app's built-in wallpaper, as a drawable resource id. */
fun internalWallpaperImage(resources: Resources): Int = i_2.A(resources)
