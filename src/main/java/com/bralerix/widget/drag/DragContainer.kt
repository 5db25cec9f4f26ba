package com.bralerix.widget.drag

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import footer.DragFooterDrawer

/**
 * Holds a horizontal row; pulled left past the row's end it slides the row and shows its footer,
 * and let go far enough it calls its drag listener (open the full list).
 */
class DragContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var footerDrawer: DragFooterDrawer? = null
    private var dragListener: (() -> Unit)? = null
    private val triggerWidth = 60 * resources.displayMetrics.density
    private var startX = 0f
    private var dragging = false
    private var offset = 0f

    init {
        setWillNotDraw(false)
    }

    fun setFooterDrawer(drawer: DragFooterDrawer) {
        footerDrawer = drawer
    }

    fun setDragListener(listener: () -> Unit) {
        dragListener = listener
    }

    private val row: View?
        get() = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val atEnd = row?.canScrollHorizontally(1) != true
                if (atEnd && startX - ev.x > 8 * resources.displayMetrics.density) {
                    dragging = true
                    startX = ev.x
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                offset = (startX - event.x).coerceIn(0f, triggerWidth * 1.5f)
                row?.translationX = -offset
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging && offset >= triggerWidth && event.actionMasked == MotionEvent.ACTION_UP) {
                    dragListener?.invoke()
                }
                dragging = false
                offset = 0f
                row?.translationX = 0f
                invalidate()
            }
        }
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        footerDrawer?.draw(canvas, width, height, offset)
    }
}
