package com.bralerix.plugin.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.theme.Theme2

/** Draws the keys of [layout] with the theme's key background and text colour (the theme preview keyboard). */
class KeyboardView2(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var layout: KeyboardLayout? = null
    var theme: Theme2? = null
    var keyBackground: Drawable? = null
    val keyBackgroundPadding = Rect()
    var hintLetterPadding = 0
    var hintLetterVerticalPadding = 0
    var letterRatio = 0f
    var labelRatio = 0f
    var hintLetterRatio = 0f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val layout = layout
        if (layout == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(layout.width + paddingLeft + paddingRight, layout.height + paddingTop + paddingBottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val layout = layout ?: return
        val theme = theme
        val textColor = theme?.getIntKey("keyTextColor") ?: 0
        if (textColor != 0) {
            paint.color = textColor
        }
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        for (key in layout.keys) {
            val background = if (theme == null) keyBackground else theme.wrapBackground(key, keyBackground)
            if (background != null) {
                background.state = if (key.pressed) PRESSED_STATE else EMPTY_STATE
                background.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
                background.draw(canvas)
            }
            val label = key.label ?: continue
            val ratio = if (label.length == 1) letterRatio else labelRatio
            paint.textSize = key.height * ratio
            val innerHeight = key.height - keyBackgroundPadding.top - keyBackgroundPadding.bottom
            val baseline = key.y + keyBackgroundPadding.top + (innerHeight - paint.descent() - paint.ascent()) / 2f
            canvas.drawText(label, key.x + key.width / 2f, baseline, paint)
        }
        canvas.restore()
    }

    companion object {
        private val PRESSED_STATE = intArrayOf(android.R.attr.state_pressed)
        private val EMPTY_STATE = intArrayOf()
    }
}
