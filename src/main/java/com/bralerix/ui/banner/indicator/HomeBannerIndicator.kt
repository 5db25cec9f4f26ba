package com.bralerix.ui.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The dots under the home banner: one for each banner page, the shown page's dot filled white. */
class HomeBannerIndicator(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3f * resources.displayMetrics.density
    private val gap = 6f * resources.displayMetrics.density

    var count = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var selectedIndex = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (count == 0) 0 else (count * radius * 2 + (count - 1) * gap).toInt()
        setMeasuredDimension(width, (radius * 2).toInt() + 1)
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until count) {
            paint.color = if (i == selectedIndex) Color.WHITE else 0x80FFFFFF.toInt()
            canvas.drawCircle(radius + i * (radius * 2 + gap), radius, radius, paint)
        }
    }
}
