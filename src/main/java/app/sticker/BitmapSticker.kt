/*
 * Places a bitmap on a canvas through one Matrix and keeps its four mapped corners in dstPoints
 * for callers. fitToView clears all state and then fits the bitmap into presetRect, a box given as
 * fractions of the view size, by the ScaleType. Scale, rotate and translate then add to the same
 * matrix, and each one refreshes dstPoints right away. Translate first tries the move on
 * tempMatrix, so a move that would leave safeZone is dropped.
 */
package app.sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView
import app.util.click.ScaleResult
import com.android.billingclient.api.x_2
import kotlin.math.max
import kotlin.math.min

class BitmapSticker(
    var bitmap: Bitmap,
    private val scaleType: ImageView.ScaleType,
    private val presetRect: RectF,
    private val safeZone: RectF,
    private val mode: Int
) : Sticker {

    /**
     * Maps bitmap pixels to view coordinates; draw uses it as is, so dstPoints must be re-mapped
     * after each change to it.
     */
    private val matrix = Matrix()
    private val tempMatrix = Matrix()
    private val tempPoints = FloatArray(8)
    /**
     * Corners as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, sized from
     * the bitmap given at construction.
     */
    private val srcPoints = floatArrayOf(
        0f,
        0f,
        bitmap.width.toFloat(),
        0f,
        bitmap.width.toFloat(),
        bitmap.height.toFloat(),
        0f,
        bitmap.height.toFloat()
    )
    /**
     * All zero until a transform maps them, and getMappedPoints returns this same array rather
     * than a copy.
     */
    private val dstPoints = FloatArray(8)
    var locked = false

    override fun scale(factor: Float) {
        // The pivot is the mapped top-left corner, not the centre, so after a rotation the image
        // grows away from that corner.
        matrix.postScale(factor, factor, dstPoints[0], dstPoints[1])
        matrix.mapPoints(dstPoints, srcPoints)
    }

    /**
     * Rebuilds the corners from the current bitmap size, so a bitmap assigned later is measured
     * correctly by the next fit.
     */
    fun reset() {
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        srcPoints.forEachIndexed { index, _ ->
            srcPoints[index] = when (index) {
                2 -> width
                4 -> width
                5 -> height
                7 -> height
                else -> 0f
            }
        }
        dstPoints.forEachIndexed { index, _ ->
            dstPoints[index] = 0f
        }
        matrix.reset()
        tempMatrix.reset()
    }

    override fun translate(distanceX: Float, distanceY: Float) {
        tempMatrix.set(matrix)
        tempMatrix.postTranslate(distanceX, distanceY)

        // Only this trial copy is mapped; matrix and dstPoints stay unchanged unless the test
        // below passes.
        tempMatrix.mapPoints(tempPoints, srcPoints)
        val rect = x_2.M0(tempPoints)
        // The whole move is kept or dropped at once. The image is never clamped to the edge of
        // safeZone.
        if (RectF.intersects(rect, safeZone)) {
            matrix.postTranslate(distanceX, distanceY)
            matrix.mapPoints(dstPoints, srcPoints)
        }
    }

    override fun rotate(angle: Float, focusX: Float, focusY: Float) {
        matrix.postRotate(angle, focusX, focusY)
        matrix.mapPoints(dstPoints, srcPoints)
    }

    override fun fitToView(width: Int, height: Int) {
        reset()
        val bw = bitmap.width.toFloat()
        val bh = bitmap.height.toFloat()
        // For example, width 1000 with left 0.1 and right 0.9 gives l = 100 and r = 900, so the
        // box is 800 wide.
        val l = presetRect.left * width
        val t = presetRect.top * height
        val r = presetRect.right * width
        val b = presetRect.bottom * height
        val result: ScaleResult? = when (scaleType) {
            ImageView.ScaleType.FIT_CENTER -> {
                val vw = r - l
                val vh = b - t
                if (bw <= 0 || bh <= 0 || vw <= 0 || vh <= 0) {
                    null
                } else {
                    // For a 200x100 bitmap in an 800x600 box at (100, 50), the scale is min(4, 6)
                    // = 4, which gives dx = 100 and dy = (600 - 400) / 2 + 50 = 150.
                    val originalScale = min(vw / bw, vh / bh)
                    val dx = (vw - bw * originalScale) / 2f + l
                    val dy = (vh - bh * originalScale) / 2f + t
                    ScaleResult(originalScale, dx, dy)
                }
            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                val vw = r - l
                val vh = b - t
                if (bw <= 0 || bh <= 0 || vw <= 0 || vh <= 0) {
                    null
                } else {
                    // The extra cap of 1 means a small bitmap is only centred and is never
                    // enlarged.
                    val originalScale = minOf(vw / bw, vh / bh, 1f)
                    val dx = (vw - bw * originalScale) / 2f + l
                    val dy = (vh - bh * originalScale) / 2f + t
                    ScaleResult(originalScale, dx, dy)
                }
            }
            ImageView.ScaleType.CENTER_CROP -> {
                val vw = r - l
                val vh = b - t
                if (bw <= 0 || bh <= 0 || vw <= 0 || vh <= 0) {
                    null
                } else {
                    // Taking the larger ratio fills the box completely, so one side of the image
                    // runs past it.
                    val originalScale = max(vw / bw, vh / bh)
                    val dx = (vw - bw * originalScale) / 2f + l
                    val dy = (vh - bh * originalScale) / 2f + t
                    ScaleResult(originalScale, dx, dy)
                }
            }
            else -> null
        }
        // If the type is not supported or a size is not positive, the scale is 0 and every corner
        // falls onto the origin.
        val resolved = result ?: ScaleResult(0f, 0f, 0f)
        matrix.postScale(resolved.scale, resolved.scale)
        matrix.postTranslate(resolved.translateX, resolved.translateY)
        matrix.mapPoints(dstPoints, srcPoints)
    }

    override fun getMappedPoints(): FloatArray {
        return dstPoints
    }

    override fun isStatic(): Boolean {
        // Mode 0 is static, and mode 1 can be edited while unlocked. Any other mode is neither
        // static nor editable.
        return mode == 0
    }

    override fun isEditable(): Boolean {
        return mode == 1 && !locked
    }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, this.matrix, null)
    }

}
