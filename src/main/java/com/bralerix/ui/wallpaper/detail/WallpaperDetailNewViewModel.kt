package com.bralerix.ui.wallpaper.detail

import androidx.lifecycle.ViewModel
import com.bralerix.data.model.wallpaper.Wallpaper

/** The wallpapers the detail page pages through and the one it opened at. */
class WallpaperDetailNewViewModel : ViewModel() {
    val wallpapers = arrayListOf<Wallpaper>()
    var position = 0
}
