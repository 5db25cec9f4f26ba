package com.bralerix.ui.maker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import app.sticker.Sticker
import sticker.layer.DelegatingLayer

/**
 * Canvas of the puzzle wallpaper maker: draws the story template's layers (background first);
 * tapping a photo slot selects it and asks for a picture ([setOnLayerClick]).
 */
class PhotoMakerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var record: InsStoryRecord? = null
    var onUpdate: (() -> Unit)? = null

    /** The photo slot picked last. */
    var selection: DelegatingLayer? = null
    val selectedLayer: Sticker? get() = selection?.layer
    private var stickers: MutableList<Sticker?> = ArrayList()
    private var onLayerClick: (() -> Unit)? = null

    fun setOnLayerClick(action: () -> Unit) {
        onLayerClick = action
    }

    fun setStickers(list: MutableList<Sticker?>) {
        stickers = list
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        stickers.forEach { it?.fitToView(w, h) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        stickers.forEach { it?.draw(canvas) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val picked = stickers.lastOrNull { it != null && it.isEditable() && contains(it, event.x, event.y) }
            if (picked != null) {
                selection = DelegatingLayer(picked)
                onLayerClick?.invoke()
            }
        }
        return true
    }

    private fun contains(sticker: Sticker, x: Float, y: Float): Boolean {
        val points = sticker.getMappedPoints() ?: return false
        val bounds = RectF(points[0], points[1], points[0], points[1])
        for (i in points.indices step 2) bounds.union(points[i], points[i + 1])
        return bounds.contains(x, y)
    }

    /** The picture as made, drawn at [size]. */
    fun buildBitmap(size: Size): Bitmap? {
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(size.width / width.toFloat(), size.height / height.toFloat())
        stickers.forEach { it?.draw(canvas) }
        return bitmap
    }
}
