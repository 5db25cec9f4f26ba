/*
 * Runs a live wallpaper that draws a physics scene of box elements with OpenGL. Each engine gets
 * its elements from WallpaperStore's in-memory cache, or, for the real wallpaper only, from JSON
 * in shared preferences parsed with Gson and then cached. The render view exists only when
 * elements were found. Non-preview engines register with the store so later element changes reach
 * the view. Visibility pauses and resumes drawing, and destroy frees GL objects, bodies and loader
 * tasks.
 */
package com.tallatro.gwp

import android.annotation.SuppressLint
import android.content.Context
import android.opengl.GLES20
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.gl.GLGravityView

class GravityWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = GravityEngine(this)

    inner class GravityEngine(private val context: Context) : WallpaperService.Engine(),
        WallpaperStore.ElementsListener {

        private var renderer: GravityRenderView? = null

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            // Preview reads only the cache. With an empty cache and stored JSON, the real
            // wallpaper parses it once and caches the result.
            val elements = if (isPreview) {
                WallpaperStore.savedElements
            } else {
                WallpaperStore.savedElements
                    ?: this@GravityWallpaperService.getSharedPreferences("gravity_wallpaper_settings", Context.MODE_PRIVATE)
                        .getString("gravity_wallpaper", null)?.let { json ->
                            val instance = try {
                                WallpaperStore.gson.fromJson(json, BoxElements::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            WallpaperStore.savedElements = instance
                            instance
                        }
            }
            // With no elements, renderer stays null, so every later callback does nothing.
            if (elements == null) return

            renderer = GravityRenderView(context).apply {
                setBoxElements(elements)
            }
            // The store holds one listener, so a later engine replaces an earlier one.
            if (!isPreview) {
                WallpaperStore.listener = this@GravityEngine
            }
        }

        override fun onDestroy() {
            renderer?.let { view ->
                view.destroyResources()
            }
            super.onDestroy()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                renderer?.onResume()
            } else {
                renderer?.onPause()
            }
        }

        // Replaces the scene's elements, and does nothing when onCreate found none.
        override fun onElementsChanged(elements: BoxElements) {
            renderer?.setBoxElements(elements)
        }

        @SuppressLint("ViewConstructor")
        inner class GravityRenderView(context: Context) : GLGravityView(context, null) {

            fun destroyResources() {
                // 释放纹理、着色器程序以及物理世界中的刚体
                val glRenderer = renderer
                glRenderer.stop()
                val textureId = glRenderer.textureId
                // Zero means no texture. Resetting it makes a repeated call skip the delete.
                if (textureId != 0) {
                    GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
                    glRenderer.textureId = 0
                }
                glRenderer.backgroundProgram?.let { GLES20.glDeleteProgram(it.programId) }
                glRenderer.elementProgram?.let { GLES20.glDeleteProgram(it.programId) }
                glRenderer.elementsLoader?.cancelAll()
                glRenderer.elementsLoader?.listener = null
                // Bodies leave the world under the map's lock. The map is cleared even when there
                // is no world.
                synchronized(glRenderer.bodies) {
                    val world = glRenderer.world
                    if (world != null) {
                        for (body in glRenderer.bodies.values) {
                            if (body != null) {
                                world.c(body)
                            }
                        }
                    }
                    glRenderer.bodies.clear()
                }
                glRenderer.world = null

                // 停止并清理 loader
                if (loader.job.isActive) {
                    loader.job.cancel()
                }
                // Pending entries may be null, and cancel(true) also interrupts running ones.
                loader.pendingTasks.forEach { it?.cancel(true) }
                loader.pendingTasks.clear()
                onDetachedFromWindow()
            }

            /**
             * Makes the GL view draw onto the wallpaper's surface instead of its own.
             */
            override fun getHolder(): SurfaceHolder {
                return this@GravityEngine.surfaceHolder
            }
        }
    }
}
