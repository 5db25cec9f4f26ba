package common

import com.ikeyboard.theme.zombie.skull.R

/** The backgrounds the cool font cards take in turn. */
object CoolFontBackgrounds {
    val backgrounds = intArrayOf(
        R.drawable.bg_cool_font_1,
        R.drawable.bg_cool_font_2,
        R.drawable.bg_cool_font_3,
        R.drawable.bg_cool_font_4,
        R.drawable.bg_cool_font_5,
        R.drawable.bg_cool_font_6,
    )
}
