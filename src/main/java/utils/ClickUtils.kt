package utils

import android.os.SystemClock
import android.view.View

object ClickUtils {

    /** Ignores a click that follows the last handled one within [MIN_INTERVAL] ms (double taps). */
    class DebouncedClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(view: View) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < MIN_INTERVAL) {
                return
            }
            lastClickTime = now
            onClick.invoke(view)
        }
    }

    const val MIN_INTERVAL = 500L
}
