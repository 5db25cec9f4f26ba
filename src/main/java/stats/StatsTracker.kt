package stats

import android.util.Log

/** Records locally that the auto-changing wallpaper started showing; nothing is sent. */
object StatsTracker {
    var shownCount = 0
        private set

    fun track() {
        shownCount++
        Log.d("StatsTracker", "auto wallpaper shown $shownCount")
    }
}
