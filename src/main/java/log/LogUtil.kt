package log

import android.util.Log

/** Debug log of the physics wallpaper. */
object LogUtil {
    fun i(message: String) {
        Log.i("PhysicsWallpaper", message)
    }
}
