/*
 * Shows a Parallax model as layered images on a GL surface that shift as the device tilts.
 * setParallax passes the model's elements to the Glide loader, whose success callback swaps them
 * into the renderer's list and flags the change. Orientation readings are scaled, eased and
 * written to the renderer's X and Y offsets. onResume starts the sensor, onPause stops it and
 * recentres, and release tears everything down.
 */
package com.kk.parallax3d.gl.view

import android.content.Context
import android.content.res.Configuration
import android.opengl.GLES20
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import com.facebook.appevents.j_2
import com.kk.parallax3d.model.Parallax
import image.loader.GlideImageLoader
import renderer.ParallaxRenderer
import sensor.OrientationSensor
import kotlin.math.abs

open class ParallaxSurfaceView(context: Context, attrs: AttributeSet?) : GL2SurfaceView(context, attrs) {
    var onLoadStart: (() -> Unit)? = null
    var onLoadEnd: (() -> Unit)? = null
    var onLoadError: (() -> Unit)? = null

    private val renderer = ParallaxRenderer()
    private var parallax: Parallax? = null
    private val sensors = OrientationSensor(context)
    /**
     * The list is refilled under the same lock that release uses, and elementsChanged is set only
     * after the list is complete.
     */
    private val loader = GlideImageLoader(context,
            { elements ->
                synchronized(renderer.elements) {
                    renderer.elements.clear()
                    renderer.elements.addAll(elements)
                }
                renderer.elementsChanged = true
                onLoadEnd?.invoke()
            },
            { onLoadError?.invoke() },
    )

    private val interpolator = DecelerateInterpolator()

    init {
        setRenderer(renderer)
        // Portrait and landscape swap which axis drives pitch and roll; in portrait, x = 0.78
        // gives roll ≈ 0.5.
        sensors.onOrientationChanged = { _, x, y ->
            val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            // Scale the angles to about -1..1 before easing them
            val pitch = if (isPortrait) y / 3.141596f else x / 3.141596f
            val roll = if (isPortrait) x / 1.570798f else y / 1.570798f
            renderer.offsetX = applyInterpolation(this, pitch)
            renderer.offsetY = applyInterpolation(this, roll)
        }
    }

    open fun release() {
        parallax = null
        sensors.stop()
        sensors.release()
        loader.cancel()
        // Bitmaps are recycled and removed under the lock the loader callback uses.
        synchronized(renderer.elements) {
            for (element in renderer.elements) {
                element.bitmap.recycle()
            }
            renderer.elements.clear()
        }
        GLES20.glDeleteProgram(renderer.program)
        renderer.release()
    }

    final override fun onPause() {
        sensors.stop()
        sensors.release()
        // Zero offsets keep the layers centred until readings resume.
        renderer.offsetX = 0f
        renderer.offsetY = 0f
        super.onPause()
    }

    final override fun onResume() {
        sensors.start()
        super.onResume()
    }

    fun setParallax(parallax: Parallax) {
        // An equal model returns early, so onLoadStart fires only when a load begins.
        if (parallax == this.parallax) return
        onLoadStart?.invoke()
        sensors.release()
        renderer.bgColor = j_2.A(parallax.bgColor)
        loader.load(parallax.elements)
        this.parallax = parallax
    }

    companion object {
        /**
         * Eases the magnitude and keeps the sign: 0.5 becomes 1 − (1 − 0.5)² = 0.75, and −0.5
         * becomes −0.75.
         */
        private fun applyInterpolation(view: ParallaxSurfaceView, radian: Float): Float {
            val interpolation = view.interpolator.getInterpolation(abs(radian))
            return if (radian >= 0) interpolation else -interpolation
        }
    }
}
