/*
 * Sticker that draws text at the canvas origin with one Paint. Scale only measures the text
 * bounds. Its transform and fit methods do nothing, and it reports that it is neither static nor
 * editable.
 */
package app.sticker

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.graphics.withSave

class TextSticker() : Sticker {
    /**
     * It must be set before draw or scale is called, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var text: String

    private val paint = Paint()

    override fun draw(canvas: Canvas) {
        canvas.withSave {
            concat(null as android.graphics.Matrix?)
            drawText(text, 0f, 0f, paint)
        }
    }

    override fun isStatic(): Boolean {
        return false
    }

    override fun isEditable(): Boolean {
        return false
    }

    override fun scale(factor: Float) {
        measureText()
    }

    fun measureText() {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
    }

    override fun translate(distanceX: Float, distanceY: Float) {

    }

    override fun rotate(angle: Float, focusX: Float, focusY: Float) {

    }

    override fun fitToView(width: Int, height: Int) {

    }

    /**
     * Returns null because this sticker has no mapped corners to report.
     */
    override fun getMappedPoints(): FloatArray? {
        return null
    }
}
