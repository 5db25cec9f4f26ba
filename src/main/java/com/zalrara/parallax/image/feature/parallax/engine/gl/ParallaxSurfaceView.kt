package com.zalrara.parallax.image.feature.parallax.engine.gl

import android.content.Context
import android.util.AttributeSet
import com.kk.parallax3d.gl.view.GL2SurfaceView

/** The GLES 2 surface a theme's parallax background is drawn on; its renderer is set by the parallax controller. */
class ParallaxSurfaceView(context: Context, attrs: AttributeSet?) : GL2SurfaceView(context, attrs)
