package footer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.ikeyboard.theme.zombie.skull.R

/** Draws the "more" footer a drag container shows while its row is pulled past the end. */
class DragFooterDrawer(private val config: FooterDrawerConfig) {

    /** Text and look of the footer. */
    class FooterDrawerConfig(context: Context) {
        val text: String = context.getString(R.string.recommend_more)
        val textSize = 12 * context.resources.displayMetrics.scaledDensity
        var textColor = Color.GRAY
        var backgroundColor = 0x11000000
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Draws the footer in the strip [width] wide at the right edge of a view [viewWidth] x [height]. */
    fun draw(canvas: Canvas, viewWidth: Int, height: Int, width: Float) {
        if (width <= 0f) return
        val left = viewWidth - width
        paint.color = config.backgroundColor
        canvas.drawRect(left, 0f, viewWidth.toFloat(), height.toFloat(), paint)
        paint.color = config.textColor
        paint.textSize = config.textSize
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(config.text, left + width / 2, height / 2f, paint)
    }
}
