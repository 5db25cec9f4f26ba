/*
 * Turns device rotation into a two-value tilt and pushes image data into the renderer. The
 * orientation listener reads angles under the sensor lock, orders them by mode, smooths them
 * during the first second after a resume, and passes the result to orientation.callback. The
 * renderCallbacks lambdas cast this to GlParallaxView, so they need that subclass.
 */
package parallax

import android.hardware.SensorManager
import com.zalrara.parallax.image.feature.parallax.model.ParallaxImage
import parallax.listeners.ParallaxListeners
import sensor.SensorBase
import sensor.TiltFilterState

abstract class ParallaxController(val sensor: SensorBase) {
  val orientation = OrientationState(0)
  val filter = TiltFilterState()

  val renderCallbacks = ParallaxListeners(
    imageListener = { image ->
      sensor.reset()
      filter.apply {
        value = 0f
        lastTime = 0f
        count = 0
        alpha = 0f
      }
      (this as GlParallaxView).imageHandler(image)
    },
    leftBitmapListener = { index, bitmap ->
      (this as GlParallaxView).bitmapPutter(index, bitmap)
    },
    rightBitmapListener = { index, bitmap ->
      (this as GlParallaxView).maskPutter(index, bitmap)
    },
    resetListener = {
      (this as GlParallaxView).readyHandler()
    }
  )

  var lastUpdateTime: Long

  init {
    orientation.listener = {
      val angles = FloatArray(3).apply {
        // The angles stay zero unless the sensor is registered; getOrientation yields azimuth,
        // pitch and roll, and the azimuth is never used in the tilt.
        synchronized(sensor.lock) {
          if (sensor.registered) {
            SensorManager.getOrientation(sensor.rotationMatrix, this)
            this[0] = sensor.clamp(this[0])
            this[1] = sensor.clamp(this[1])
            this[2] = sensor.clamp(this[2])
          }
        }
      }
      var tilt = if (orientation.mode == OrientationState.MODE_PORTRAIT) {
        floatArrayOf(angles[2], angles[1])
      } else {
        floatArrayOf(angles[1], angles[2])
      }
      @Suppress("UNCHECKED_CAST")
      val callback = orientation.callback as ((FloatArray) -> Unit)?
      if (callback != null) {
        val now = System.currentTimeMillis()
        // Low-pass filter the tilt during the first second after the last resume
        if (now <= lastUpdateTime + 1000 && sensor.enabled) {
          filter.run {
            if (value == 0f) {
              value = System.nanoTime().toFloat()
            }

            lastTime = System.nanoTime().toFloat()
            tilt.copyInto(smoothed, 0, 0, tilt.size)
            // Elapsed seconds divided by the samples so far give the average interval: 0.1 s over
            // 5 samples is 0.02 s, so alpha is 0.1/0.12, about 0.83, and each new tilt counts for
            // about 17%.
            val interval = 1.0f / (count / ((lastTime - value) * 1e-9f))
            count += 1
            alpha = 0.1f / (interval + 0.1f)

            // The first five samples only warm up the rate estimate; until then the callback
            // receives the unchanged offset.
            if (count > 5) {
              for (i in 0 until 2) {
                offset[i] = (1.0f - alpha) * smoothed[i] + offset[i] * alpha
              }
            }
          }
          tilt = FloatArray(3)
          filter.offset.copyInto(tilt, 0, 0, filter.offset.size)
        }
        callback(tilt)
      }
    }
    lastUpdateTime = System.currentTimeMillis()
  }

  /**
   * The image goes first because it resets the renderer and sets its layers, then come all
   * bitmaps, then masks for the layers that have one, and finally the ready flag.
   */
  fun uploadImage(image: ParallaxImage) {
    renderCallbacks.apply {
      imageListener(image)
      image.layers.forEach {
        leftBitmapListener(it.index, it.bitmap)
      }
      image.layers.forEach {
        it.mask?.let { mask -> rightBitmapListener(it.index, mask.bitmap) }
      }
      resetListener()
    }
  }
}
