/*
 * Shared paddings and a background color, computed once on first access.
 */
package app.ui.layout

import androidx.annotation.ColorInt
import androidx.constraintlayout.core.motion.a_2
import androidx.core.content.ContextCompat
import app.startup2.AppContextHolder

object Dimens {

    @JvmField
    val smallPadding: Int = a_2.c(8.0f)

    @JvmField
    val largePadding: Int = a_2.c(12.0f)

    /**
     * Needs AppContextHolder to already hold a context when Dimens is first touched.
     */
    @JvmField
    @ColorInt
    val backgroundColor: Int = ContextCompat.getColor(AppContextHolder.getInstance().getContext(), 2131101017)
}
