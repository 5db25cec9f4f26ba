package app.util.click

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click unless the view was clicked less than [interval] ms before. */
fun View.debounceClick(interval: Long = 1000L, action: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last > interval) {
            last = now
            action()
        }
    }
}
