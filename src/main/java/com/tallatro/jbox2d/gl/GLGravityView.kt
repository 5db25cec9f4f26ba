/*
 * Surface view that feeds device sensor motion into a GravityRenderer and supplies it with
 * background and element bitmaps. The constructor builds the sensor source, the renderer and a
 * loader whose callback updates the renderer, and then registers the renderer. onResume attaches a
 * GravityListener and starts motion, and onPause stops motion and detaches the listener.
 * setBoxElements ignores elements equal to the current ones. Otherwise it sets the background
 * color and asks the loader to load the bitmaps at a scale based on the display density.
 */
package com.tallatro.jbox2d.gl

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.hardware.SensorManager
import android.util.AttributeSet
import app.box2d.data.BoxElementsLoader
import app.physics.wallpaper.SensorMotionSource
import com.facebook.appevents.j_2
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.model.BitmapElement
import render.GravityListener
import render.GravityRenderer

open class GLGravityView(
    context: Context, attrs: AttributeSet?
) : GL2SurfaceView(context, attrs) {

    protected val renderer: GravityRenderer

    private val updater: (Bitmap, List<BitmapElement>) -> Unit

    protected val loader: BoxElementsLoader

    private var boxElements: BoxElements? = null

    init {
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val source = SensorMotionSource(manager)
        renderer = GravityRenderer(source)
        // Hands the loaded background and element bitmaps to the renderer
        updater = { bitmap, elements ->
            renderer.updateBackground(bitmap)
            renderer.addShapes(elements)
        }
        loader = BoxElementsLoader(context, updater)
        setRenderer(renderer)
    }

    final override fun onPause() {
        super.onPause()
        // motion is nullable, and when it is null, pausing and resuming leave the sensors alone.
        renderer.motion?.run {
            stop()
            impulseListener = null
        }
    }

    final override fun onResume() {
        super.onResume()
        renderer.motion?.run {
            impulseListener = GravityListener(renderer)
            start()
        }
    }

    fun setBoxElements(boxElements: BoxElements) {
        // Setting equal elements again skips a second load.
        if (boxElements == this.boxElements) {
            return
        }
        this.boxElements = boxElements
        renderer.backgroundColor = j_2.A(boxElements.bgColor)
        val bg = boxElements.bgUrl
        val list = boxElements.elements
        // The scale is half the display density, so a density of 3.0 gives a scale of 1.5.
        val scale = Resources.getSystem().displayMetrics.density / 2
        loader.load(bg, list, scale)
    }

}
