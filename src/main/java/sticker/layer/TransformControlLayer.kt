package sticker.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class TransformControlLayer(
    layer: BorderLayer,
    private val deleteBitmap: Bitmap?,
    private val rotateBitmap: Bitmap?,
    private val scaleBitmap: Bitmap?,
    private val onDelete: () -> Unit,
    private val onEdit: (() -> Unit)?
) : DelegatingLayer(layer), GestureListener {

    private var deleting: Boolean = false
    private var scaling: Boolean = false
    private var rotating: Boolean = false

    override fun hitTest(x: Float, y: Float): Boolean {
        val points = getMappedPoints()
        if (isInside(points[4], points[5], scaleBitmap, x, y)) {
            scaling = true
        } else if (isInside(points[2], points[3], rotateBitmap, x, y)) {
            rotating = true
        } else if (isInside(points[0], points[1], deleteBitmap, x, y)) {
            deleting = true
        }
        return scaling || rotating || deleting
    }

    override fun performAction(): Boolean {
        if (deleting) {
            onDelete()
        } else {
            onEdit?.invoke()
        }
        return deleting
    }

    override fun reset() {
        scaling = false
        rotating = false
        deleting = false
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val points = getMappedPoints()
        deleteBitmap?.let { drawIcon(canvas, points[0], points[1], it) }
        rotateBitmap?.let { drawIcon(canvas, points[2], points[3], it) }
        scaleBitmap?.let { drawIcon(canvas, points[4], points[5], it) }
    }

    private fun drawIcon(canvas: Canvas, x: Float, y: Float, bitmap: Bitmap) {
        canvas.drawBitmap(
            bitmap,
            x - bitmap.width * 0.5f,
            y - bitmap.height * 0.5f, null
        )
    }

    private fun isInside(x: Float, y: Float, bitmap: Bitmap?, x0: Float, y0: Float): Boolean {
        if (bitmap == null) return false
        val rect = RectF(
            x - bitmap.width * 0.75f,
            y - bitmap.height * 0.75f,
            x + bitmap.width * 0.75f,
            y + bitmap.height * 0.75f
        )
        return rect.contains(x0, y0)
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) {
        if (scaling) {
            val points = getMappedPoints()
            val d0 = sqrt(
                (points[4] - points[0]).pow(2) +
                        (points[5] - points[1]).pow(2)
            )
            val d1 = sqrt(
                (points[0] - e2.x).pow(2) +
                        (points[1] - e2.y).pow(2)
            )
            layer.scale(d1 / d0)
        } else if (rotating) {
            val points = getMappedPoints()
            val px = (points[0] + points[4]) / 2
            val py = (points[1] + points[5]) / 2
            val x1 = points[2]
            val y1 = points[3]
            val x2 = e2.x
            val y2 = e2.y

            val angle1 = Math.toDegrees(
                atan2(
                    (py - y1).toDouble(),
                    (px - x1).toDouble()
                )
            ).toFloat()
            val angle2 = Math.toDegrees(
                atan2(
                    (py - y2).toDouble(),
                    (px - x2).toDouble()
                )
            ).toFloat()

            var angle = angle2 % 360 - angle1 % 360
            when {
                angle < -180f -> angle += 360f
                angle > 180f -> angle -= 360f
            }

            layer.rotate(angle, px, py)
        } else {
            layer.translate(-distanceX, -distanceY)
        }
    }
}
