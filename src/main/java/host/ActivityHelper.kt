package host

import android.app.Activity

object ActivityHelper {

    /** Rebuilds the screen so it shows fresh content (e.g. after the applied theme changed). */
    @JvmStatic
    fun refresh(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.recreate()
    }
}
