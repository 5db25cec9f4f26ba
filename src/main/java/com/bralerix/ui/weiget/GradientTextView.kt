package com.bralerix.ui.weiget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView

/**
 * Text drawn with a left-to-right colour gradient (start colour to end colour).
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private var startColor = currentTextColor
    private var endColor = currentTextColor

    fun setStartColor(color: Int) {
        startColor = color
    }

    fun setEndColor(color: Int) {
        endColor = color
    }

    fun setGradient(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        applyShader(width)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyShader(w)
    }

    private fun applyShader(w: Int) {
        paint.shader = if (w > 0) {
            LinearGradient(0f, 0f, w.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        } else {
            null
        }
    }
}
