/*
 * Sets a bitmap as the device wallpaper and reports success as a boolean; it is meant to run on a
 * worker thread.
 */
package app.store3

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build

import androidx.annotation.WorkerThread

object WallpaperSetter {

    @WorkerThread
    fun setWallpaper(context: Context, bitmap: Bitmap, setLockScreen: Int?): Boolean {
        return try {
            val wm = WallpaperManager.getInstance(context.applicationContext)
            // From API 24, 1 targets only the home screen and 2 only the lock screen. Other
            // values, null, or older devices use plain setBitmap.
            if (Build.VERSION.SDK_INT >= 24 && setLockScreen != null) {
                when (setLockScreen) {
                    1 -> wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                    2 -> wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                    else -> wm.setBitmap(bitmap)
                }
            } else {
                wm.setBitmap(bitmap)
            }
            true
        } catch (e: Exception) {
            // Any exception from the wallpaper service yields false.
            false
        }
    }

}
