/*
 * Parallax background driven by Lifecycle2: setData only stores the model, start applies it and
 * resumes rendering, stop pauses, and release drops the model.
 */
package com.kk.wallpaper.pack.view

import android.content.Context
import android.util.AttributeSet
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.kk.parallax3d.model.Parallax
import lifecycle.Lifecycle2

class ParallaxBackgroundView(
  context: Context,
  attrs: AttributeSet?
) : ParallaxSurfaceView(context, attrs), Lifecycle2<Parallax> {
  private var parallax2: Parallax? = null

  override fun start() {
    // With no data set, start does nothing, so setData must be called first.
    parallax2?.let {
      setParallax(it)
      onResume()
    }
  }

  override fun setData(data: Parallax?) {
    parallax2 = data
  }

  override fun stop() {
    onPause()
  }

  override fun release() {
    parallax2 = null
    super.release()
  }
}
