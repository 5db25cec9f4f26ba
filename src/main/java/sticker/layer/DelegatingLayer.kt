package sticker.layer

import android.graphics.Canvas
import app.sticker.Sticker

open class DelegatingLayer(val layer: Sticker) : Sticker {

    private val fixed = layer.isStatic()

    override fun isEditable(): Boolean = layer.isEditable()

    final override fun scale(scale: Float) = layer.scale(scale)

    final override fun translate(dx: Float, dy: Float) = layer.translate(dx, dy)

    final override fun getMappedPoints(): FloatArray = layer.getMappedPoints() ?: FloatArray(8)

    override fun isStatic(): Boolean = fixed

    final override fun rotate(angle: Float, px: Float, py: Float) =
        layer.rotate(angle, px, py)

    override fun draw(canvas: Canvas) = layer.draw(canvas)

    final override fun fitToView(width: Int, height: Int) = layer.fitToView(width, height)
}
