/*
 * Hosts at most one wallpaper view chosen from WallpaperContent and passes lifecycle calls on to
 * it. setData picks the first match in this order: image, video, parallax (only with a gyroscope),
 * then box elements. It reuses the current child when it already has the right type and swaps it
 * otherwise. The started flag is set by start and cleared by release, and it decides whether
 * setData and resume start the view. pause stops the view but leaves started set.
 */
package com.kk.wallpaper.pack.view

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.kk.wallpaper.pack.WallpaperContent
import sensor.SensorSupport
import lifecycle.Lifecycle2

class WallpaperLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0
) : FrameLayout(
  context, attrs, defStyleAttr
) {
  private var currentView: View? = null
  var viewScale = 1.0f
  private var started = false

  fun setData(content: WallpaperContent) {
    val previousView = this.currentView
    // Example: content with both imageUri and videoUri shows only the image. Parallax-only content
    // on a device without a gyroscope falls through to boxElements, or else to no view.
    val wallpaperView = if (content.imageUri != null) {
      val imageView = if (previousView is ImageBackgroundView) {
        previousView
      } else {
        ImageBackgroundView(context, null)
      }
      imageView.apply { setData(content.imageUri) }
    } else if (content.videoUri != null) {
      val imageView = if (previousView is VideoBackgroundView) {
        previousView
      } else {
        VideoBackgroundView(context, null)
      }
      imageView.apply { setData(content.videoUri) }
    } else if (content.parallax != null && context.isGyroAvailable()) {
      val imageView = if (previousView is ParallaxBackgroundView) {
        previousView
      } else {
        ParallaxBackgroundView(context, null)
      }
      imageView.apply {
        setData(content.parallax)
      }
    } else if (content.boxElements != null) {
      val imageView = if (previousView is GravityBackgroundView) {
        previousView
      } else {
        GravityBackgroundView(context, null)
      }
      imageView.apply {
        // The scale is copied only here, so a later change to viewScale reaches the child only on
        // the next setData.
        viewScale = this@WallpaperLayout.viewScale
        setData(content.boxElements)
      }
    } else {
      null
    }
    // Compares by reference, so a reused child keeps its place. A new child, or null, replaces the
    // old one after it is removed and released. The size uses the layout's measured pixels once it
    // has them, else MATCH_PARENT.
    if (wallpaperView != previousView) {
      releaseCurrentView()
      if (wallpaperView != null) addView(
        wallpaperView, LayoutParams(
          if (width > 0) width else LayoutParams.MATCH_PARENT,
          if (height > 0) height else LayoutParams.MATCH_PARENT
        )
      )
      this.currentView = wallpaperView
    }
    if (started) {
      if (wallpaperView is Lifecycle2<*>) {
        wallpaperView.start()
      }
    }
  }

  fun start() {
    started = true
    (currentView as? Lifecycle2<*>)?.start()
  }

  /** The page went to the background: the wallpaper stops moving. */
  fun pause() {
    (currentView as? Lifecycle2<*>)?.stop()
  }

  fun resume() {
    if (started) (currentView as? Lifecycle2<*>)?.start()
  }

  fun release() {
    started = false
    releaseCurrentView()
    currentView = null
  }

  private fun releaseCurrentView() {
    // Removes the children before releasing and leaves resetting currentView to the caller.
    removeAllViews()
    val previousView = this.currentView
    if (previousView is Lifecycle2<*>) {
      previousView.release()
    }
  }

  // Looks for a gyroscope once and caches the answer for later calls.
  private fun Context.isGyroAvailable(): Boolean {
    SensorSupport.gyroscopeSupported?.let { return it }
    val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    val available = sensorManager?.getSensorList(Sensor.TYPE_ALL)
      ?.any { it.type == Sensor.TYPE_GYROSCOPE } ?: false
    SensorSupport.gyroscopeSupported = available
    return available
  }
}
