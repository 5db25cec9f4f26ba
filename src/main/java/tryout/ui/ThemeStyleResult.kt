/*
 * Holds a theme background drawable plus mutable presentation flags and colors that are set after
 * construction.
 */
package tryout.ui

import android.graphics.drawable.Drawable

class ThemeStyleResult(val background: Drawable?) {

    /**
     * 是否为占位图。
     */
    var isPlaceholder: Boolean = false
    var actionBarColor: Int = -1
    var maskColor: Int = -1
    var needsPaletteColor = true

    override fun toString(): String {
        return "StyleThemeResult(background=$background)"
    }

    /**
     * Equality and hashCode consider only background, so two results with different colors or
     * flags still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeStyleResult) return false
        if (background != other.background) return false
        return true
    }

    override fun hashCode(): Int {
        return background?.hashCode() ?: 0
    }
}
