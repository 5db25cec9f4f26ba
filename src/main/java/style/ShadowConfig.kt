/*
 * A mutable set of shadow settings whose size defaults are read from SizeConstants when each
 * instance is created. Colors are held as ARGB ints. Padding stays null until obtainPadding
 * creates a default Insets and stores it, so later calls return that same object and edits to it
 * persist.
 */
package style

import androidx.annotation.ColorInt

class ShadowConfig {
    var shadowX = 0
    var shadowY = 0
    var mode: Int = 1
    var shadowRadius: Int = SizeConstants.offsetX
    var marginStart: Int = SizeConstants.gapSmall
    var marginEnd: Int = SizeConstants.gapMedium
    @ColorInt
    var startColor: Int = 0x88FFFFFF.toInt()
    @ColorInt
    var endColor: Int = 0x88000000.toInt()
    var elevation: Int = SizeConstants.strokeWidth
    var padding: Insets? = null
    var enabled: Boolean = true

    // Returns the padding, creating the default one on first use.
    fun obtainPadding(): Insets {
        val current = padding ?: Insets()
        padding = current
        return current
    }

    class Insets {
        var left: Int = 0
        var top: Int = 0
        var right: Int = 0
        var bottom: Int = 0

        /**
         * The no-argument form uses SizeConstants.offsetY on all four sides.
         */
        constructor() {
            left = SizeConstants.offsetY
            top = left
            right = left
            bottom = left
        }

        constructor(p: Int) {
            left = p
            top = p
            right = p
            bottom = p
        }

        constructor(l: Int, t: Int, r: Int, b: Int) {
            left = l
            top = t
            right = r
            bottom = b
        }
    }
}
