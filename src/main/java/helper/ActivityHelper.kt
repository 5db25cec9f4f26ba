package helper

import android.app.Activity
import android.graphics.Color
import android.view.View

object ActivityHelper {

    /** Full-screen page: the content is laid out under a transparent status bar with dark icons. */
    @JvmStatic
    fun setup(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
