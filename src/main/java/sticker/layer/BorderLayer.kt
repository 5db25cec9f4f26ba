package sticker.layer

import android.graphics.Canvas
import android.graphics.Paint
import app.sticker.Sticker

class BorderLayer(layer: Sticker, color: Int, strokeWidth: Float) : DelegatingLayer(layer) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        this.strokeWidth = strokeWidth
        style = Paint.Style.STROKE
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val points = getMappedPoints()
        canvas.drawLine(points[0], points[1], points[2], points[3], paint)
        canvas.drawLine(points[2], points[3], points[4], points[5], paint)
        canvas.drawLine(points[4], points[5], points[6], points[7], paint)
        canvas.drawLine(points[6], points[7], points[0], points[1], paint)
    }
}
