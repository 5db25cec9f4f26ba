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

    private val step = object : Runnable {
        override fun run() {
            if (!running) return
            scrollBy(STEP_PX, STEP_PX)
            postDelayed(this, FRAME_MS)
        }
    }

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
