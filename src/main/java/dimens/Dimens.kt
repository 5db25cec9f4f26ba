package dimens

import screen.ScreenUtils

/** This many dp in pixels on the device's screen. */
fun Int.dpToPx(): Int = ScreenUtils.dpToPx(this)
