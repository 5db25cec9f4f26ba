/*
 * Draws a rounded-rectangle frame: a filled rounded rect the size of the bounds, with a smaller
 * inset rounded rect cleared out of its middle, optionally shaded by a horizontal gradient. draw
 * rebuilds the paths, gradient and layer rect only when the bounds size changes, then composites
 * both paths in an offscreen layer.
 */
package home

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * The single inset seeds all four sides; with 10 on 200x100 bounds the inner rect runs from 10,10
 * to 190,90, leaving a 10px ring.
 */
class CornerMaskDrawable(inset: Int) : Drawable() {

    var outerPath = Path()
    var innerPath = Path()
    var layerBounds: RectF? = null
    var cornerRadius = 0f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var insetLeft = inset
    var insetRight = inset
    var insetTop = inset
    var insetBottom = inset
    var gradient: LinearGradient? = null
    var gradientColors: IntArray? = null
    /**
     * These start as null, so the first draw always builds the paths; changes to cornerRadius, the
     * insets or gradientColors after that only apply once the size changes.
     */
    var cachedWidth: Int? = null
    var cachedHeight: Int? = null

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        if (cachedWidth != width || cachedHeight != height) {
            outerPath.reset()
            innerPath.reset()
            val w = width.toFloat()
            val h = height.toFloat()
            // Paths start at the origin, not at bounds.left or bounds.top.
            outerPath.addRoundRect(0f, 0f, w, h, cornerRadius, cornerRadius, Path.Direction.CW)
            innerPath.addRoundRect(
                insetLeft.toFloat(),
                insetTop.toFloat(),
                (width - insetRight).toFloat(),
                (height - insetBottom).toFloat(),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )

            // The gradient spans x from 0 to the width and repeats; when gradientColors is null
            // the paint keeps its earlier shader or plain color.
            gradientColors?.let {
                gradient = LinearGradient(
                    0F, 0F, w, 0F,
                    it,
                    null,
                    Shader.TileMode.REPEAT
                )

                paint.shader = gradient
            }

            layerBounds = RectF(0f, 0f, w, h)
            cachedWidth = width
            cachedHeight = height
        }

        // Drawing into a separate layer lets CLEAR erase only the outer path just painted, not the
        // content already on the canvas below.
        val saveCount = canvas.saveLayer(layerBounds, null, Canvas.ALL_SAVE_FLAG)
        canvas.drawPath(outerPath, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawPath(innerPath, paint)
        // The mode is cleared so the next draw paints the outer path normally.
        paint.xfermode = null
        canvas.restoreToCount(saveCount)
    }

    override fun setAlpha(alpha: Int) {
        // no op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // no op
    }

    override fun getOpacity() = PixelFormat.UNKNOWN

}
