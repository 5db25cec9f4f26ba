package screen

import androidx.constraintlayout.core.motion.a_2

object ScreenUtils {
    /** [dp] in pixels on the device's screen. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = a_2.c(dp.toFloat())
}
