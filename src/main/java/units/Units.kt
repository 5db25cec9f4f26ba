package units

import androidx.constraintlayout.core.motion.a_2

/** This many dp in pixels on the device's screen. */
fun Int.dpToPx(): Int = a_2.c(toFloat())
