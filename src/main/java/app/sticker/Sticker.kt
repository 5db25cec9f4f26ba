/*
 * Contract for drawable stickers that can be fitted to a view, scaled, moved, rotated and drawn.
 * getMappedPoints may return null.
 */
package app.sticker

import android.graphics.Canvas

interface Sticker {

    fun isEditable(): Boolean

    fun isStatic(): Boolean

    fun scale(factor: Float)

    fun translate(distanceX: Float, distanceY: Float)

    fun rotate(angle: Float, focusX: Float, focusY: Float)

    fun fitToView(width: Int, height: Int)

    fun draw(canvas: Canvas)

    fun getMappedPoints(): FloatArray?
}
