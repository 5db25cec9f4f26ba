/*
 * Runs a live wallpaper that draws a saved Parallax through a GL surface view, which renders onto
 * the engine's own surface holder. Each engine reads the saved parallax from WallpaperState when
 * it is created. If nothing is saved, it creates no view, and every later callback does nothing.
 * Non-preview engines register as the single shared listener, so later saves reach the running
 * wallpaper. Visibility changes pause and resume rendering.
 */
package com.gallerio.wallpaper

import android.content.Context
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.kk.parallax3d.model.Parallax

class ParallaxWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine {
        return WallpaperEngine()
    }

    inner class WallpaperEngine : Engine(), WallpaperState.ParallaxListener {
        private var surfaceView: EngineSurfaceView? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            val parallax = WallpaperState.getParallax(this@ParallaxWallpaperService.applicationContext)
            // Returning here leaves surfaceView null, so every ?. call in the other callbacks
            // becomes a no-op.
            if (parallax == null) {
                return
            }
            surfaceView = EngineSurfaceView(this@ParallaxWallpaperService)
            surfaceView?.setParallax(parallax)
            // WallpaperState holds only one listener, so a preview engine that registered would
            // replace the running wallpaper's listener.
            if (!isPreview) {
                WallpaperState.setParallaxListener(this)
            }
        }

        override fun onDestroy() {
            surfaceView?.release()
            if (!isPreview) {
                WallpaperState.setParallaxListener(null)
            }
            super.onDestroy()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                surfaceView?.onResume()
            } else {
                surfaceView?.onPause()
            }
        }

        override fun onParallaxChanged(parallax: Parallax) {
            surfaceView?.setParallax(parallax)
        }

        inner class EngineSurfaceView(context: Context) : ParallaxSurfaceView(context, null) {
            override fun release() {
                super.release()
                // Calling onDetachedFromWindow directly ends the GLSurfaceView render thread, a
                // step a window would otherwise trigger for an attached view.
                onDetachedFromWindow()
            }

            /**
             * Returning the engine's holder makes GL draw onto the wallpaper surface instead of a
             * surface owned by this view.
             */
            override fun getHolder(): SurfaceHolder {
                return this@WallpaperEngine.surfaceHolder
            }
        }
    }
}
