/*
 * Singleton supplier of a pair of text colors, resolved from the application context that
 * AppContextHolder returns.
 */
package com.bralerix.ui.themes.group.detail

import androidx.core.content.ContextCompat
import app.startup2.AppContextHolder
import com.ikeyboard.theme.zombie.skull.R

object RalveTraColorsProvider : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> =
        AppContextHolder.getInstance().context.let {
            val colorTextTitle = ContextCompat.getColor(it, R.color.white)
            // Both entries resolve the same color resource, so the pair holds two equal values.
            val colorTextTitlePress = ContextCompat.getColor(it, R.color.white)
            Pair(colorTextTitle, colorTextTitlePress)
        }
}
