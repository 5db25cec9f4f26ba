package dimen

import androidx.constraintlayout.core.motion.a_2

/** This many dp in pixels on the device's screen. */
val Int.dp: Int
    get() = a_2.c(toFloat())
