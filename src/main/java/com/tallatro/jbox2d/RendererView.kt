/*
 * Base view that passes drawing and resizing on to an optional Renderer. While running is true,
 * each onDraw schedules another frame, which gives a continuous draw loop that stop() ends.
 */
package com.tallatro.jbox2d

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import app.physics.wallpaper.Renderer

abstract class RendererView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {

    var renderer: Renderer? = null

    var running = false

    final override fun onDraw(canvas: Canvas) {
        renderer?.draw(canvas)
        if (running) {
            // Once running is false, the loop ends after the current frame.
            postInvalidateOnAnimation()
        }
    }

    @CallSuper
    fun stop() {
        renderer?.stop()
        running = false
    }

    final override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        renderer?.resize(width, height)
    }

}
