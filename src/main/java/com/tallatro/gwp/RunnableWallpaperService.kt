/*
 * Wallpaper service base that seals onCreate and onDestroy so subclasses cannot override them.
 */
package com.tallatro.gwp

import android.service.wallpaper.WallpaperService

abstract class RunnableWallpaperService : WallpaperService() {

    final override fun onCreate() {
        super.onCreate()
    }

    final override fun onDestroy() {
        super.onDestroy()
    }
}
