/*
 * Sets up a GLSurfaceView with an OpenGL ES 2 context, an 8-bit RGBA config and no depth or
 * stencil buffer. It also asks to keep the context across pause. The setters are redeclared final
 * so subclasses cannot change how they behave.
 */
package com.kk.parallax3d.gl.view

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

open class GL2SurfaceView(context: Context, attrs: AttributeSet?) : GLSurfaceView(context, attrs) {
    init {
        super.setEGLContextClientVersion(2)
        // GLSurfaceView rejects config changes after setRenderer, so this must happen in init,
        // before any renderer is set.
        setEGLConfigChooser(8, 8, 8, 8, 0, 0)
        // This is only a request, and the device may still drop the context on pause.
        preserveEGLContextOnPause = true
    }

    final override fun setEGLContextClientVersion(version: Int) {
        super.setEGLContextClientVersion(version)
    }

    final override fun setEGLConfigChooser(
            redSize: Int,
            greenSize: Int,
            blueSize: Int,
            alphaSize: Int,
            depthSize: Int,
            stencilSize: Int,
    ) {
        super.setEGLConfigChooser(
                redSize,
                greenSize,
                blueSize,
                alphaSize,
                depthSize,
                stencilSize,
        )
    }

    final override fun setRenderer(renderer: Renderer) {
        super.setRenderer(renderer)
    }
}
