/*
 * Connects the parallax controller to an OpenGL surface. The renderer is installed on the
 * GLSurfaceView at construction, and the inner handler objects are the functions that
 * ParallaxController's render callbacks call to load an image's background colour, layer bitmaps
 * and masks into the renderer. pause and resume pair sensor registration with the surface's own
 * lifecycle.
 */
package parallax

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.SensorManager
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import com.zalrara.parallax.image.feature.parallax.model.ParallaxImage
import gl.GlRenderer
import sensor.SensorBase

class GlParallaxView(
  val glView: GLSurfaceView,
  sensor: SensorBase,
  context: Context
) : ParallaxController(sensor) {

  val renderer = GlRenderer(context, orientation)

  val imageHandler = ParallaxImageHandler()
  val bitmapPutter = BitmapPutter()
  val maskPutter = MaskPutter()
  val readyHandler = ReadyHandler()

  init {
    glView.setRenderer(renderer)
  }

  /**
   * Pauses first, so sensors are unregistered and the surface is paused before the renderer's
   * program and caches are dropped.
   */
  fun release() {
    pause()
    renderer.reset()
    GLES20.glDeleteProgram(renderer.programId)
    renderer.clear()
  }

  fun pause() {
    sensor.apply {
      for (device in sensors) {
        sensorManager.unregisterListener(this, device)
      }
      registered = false
    }
    sensor.reset()
    // Clears the smoothing state the same way a new image does, so the next resume starts its
    // warm-up from zero samples.
    filter.apply {
      value = 0f
      lastTime = 0f
      count = 0
      alpha = 0f
    }
    renderer.offset = floatArrayOf(0f, 0f)
    glView.onPause()
  }

  fun resume() {
    // Restarting this clock opens the one-second smoothing window in ParallaxController's
    // orientation listener.
    lastUpdateTime = System.currentTimeMillis()
    sensor.apply {
      for (device in sensors) {
        sensorManager.registerListener(this, device, SensorManager.SENSOR_DELAY_GAME)
      }
      registered = true
    }
    glView.onResume()
  }

  inner class ParallaxImageHandler : (ParallaxImage) -> Unit {
    override fun invoke(image: ParallaxImage) {
      renderer.apply {
        reset()
        clear()
        ready = true
        // The image name is parsed as a colour string, defaulting to black, and each channel is
        // scaled to 0..1, so #FF8000 gives 1.0, about 0.502 and 0.0.
        Color.parseColor(image.name ?: "#000000").let {
          backgroundColor = floatArrayOf(
            Color.red(it) / 255.0f,
            Color.green(it) / 255.0f,
            Color.blue(it) / 255.0f
          )
        }
        layers = image.layers
      }
    }
  }

  inner class BitmapPutter : (Int, Bitmap) -> Unit {
    override fun invoke(index: Int, bitmap: Bitmap) {
      renderer.apply {
        // Writes take the cache's own lock, as the mask writes below do, so they cannot interleave
        // with other code that locks the same cache.
        synchronized(renderer.bitmapCache) {
          bitmapCache[index] = bitmap
        }
      }
    }
  }

  inner class MaskPutter : (Int, Bitmap) -> Unit {
    override fun invoke(index: Int, bitmap: Bitmap) {
      renderer.apply {
        synchronized(maskCache) {
          maskCache[index] = bitmap
        }
      }
    }
  }

  inner class ReadyHandler : () -> Unit {
    override fun invoke() {
      renderer.ready = true
    }
  }
}
