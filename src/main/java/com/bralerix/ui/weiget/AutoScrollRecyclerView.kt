package com.bralerix.ui.weiget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A list that scrolls itself slowly along its layout direction between [start] and [stop]. */
class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var running = false

    /** Set when the page stopped the scrolling (restarted with [startAutoScroll]). */
    var stopped = false

    /** Pixels scrolled per frame. */
    var scrollSpeed = STEP_PX

    private var loopEnabled = false

    private var canTouch = true

    private val step = object : Runnable {
        override fun run() {
            if (!running) return
            if (loopEnabled && !canScrollHorizontally(1) && !canScrollVertically(1)) {
                scrollToPosition(0)
            }
            scrollBy(scrollSpeed, scrollSpeed)
            postDelayed(this, FRAME_MS)
        }
    }

    fun startAutoScroll(speed: Int) {
        scrollSpeed = speed
        start()
    }

    /** Whether it starts again from the first item at the end. */
    fun setHasLoopEnabled(enabled: Boolean) {
        loopEnabled = enabled
    }

    /** Whether the user may drag it. */
    fun setCanTouch(enabled: Boolean) {
        canTouch = enabled
    }

    override fun onInterceptTouchEvent(e: android.view.MotionEvent): Boolean = canTouch && super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: android.view.MotionEvent): Boolean = canTouch && super.onTouchEvent(e)

    fun start() {
        if (running) return
        running = true
        postDelayed(step, FRAME_MS)
    }

    fun stop() {
        running = false
        removeCallbacks(step)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val STEP_PX = 2
        const val FRAME_MS = 16L
    }
}
