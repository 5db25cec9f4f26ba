/*
 * Physics-wallpaper preview view that builds a sensor-driven WallpaperRenderer, loads background
 * and element drawables asynchronously, and turns each loaded drawable into a body in the
 * renderer's world. Callers must call setBoxElements before start, because load returns early
 * without elements. Start then creates the renderer synchronously and starts it while the
 * drawables are still loading. The three callbacks report load progress. Release tears down the
 * renderer, loader and elements, so a later start needs fresh elements.
 */
package com.tallatro.jbox2d

import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.util.AttributeSet
import app.physics.wallpaper.ElementsListener
import app.physics.wallpaper.LoadElementsTask
import app.physics.wallpaper.OnlineElementsProvider
import app.physics.wallpaper.SensorMotionSource
import app.physics.wallpaper.WallpaperRenderer
import kotlinx.coroutines.launch

open class BoxRendererView(context: Context, attrs: AttributeSet?) : RendererView(context, attrs) {

    var viewScale: Float = 1f

    private var boxElements: BoxElements? = null
    private var loader: OnlineElementsProvider? = null
    var onLoadStart: (() -> Unit)? = null
    var onLoadEnd: (() -> Unit)? = null
    var onLoadError: (() -> Unit)? = null

    fun start() {
        if (running) return
        // onLoadStart fires whenever no renderer exists yet, even if load then returns early for
        // lack of elements; a reused renderer reports onLoadEnd at once.
        if (renderer == null) {
            onLoadStart?.invoke()
        } else {
            onLoadEnd?.invoke()
        }
        if (renderer == null) {
            load()
        }
        renderer?.let { active ->
            if (!running) {
                running = true
                active.start()
                postInvalidate()
            }
        }
    }

    open fun release() {
        renderer?.destroy()
        renderer = null
        running = false
        boxElements = null
        loader?.cancelAll()
        loader = null
    }

    fun setBoxElements(boxElements: BoxElements) {
        this.boxElements = boxElements
    }

    fun load() {
        val elements = boxElements ?: return
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val source = SensorMotionSource(manager)
        val gwRenderer = WallpaperRenderer(source).apply {
            // Sized from the view's current dimensions, which are zero if the view has not been
            // laid out yet.
            resize(this@BoxRendererView.width, this@BoxRendererView.height)
        }
        val renderContext = gwRenderer
        renderer = renderContext
        loader = OnlineElementsProvider(viewScale).apply {
            listener = object : ElementsListener {
                override fun onLoaded(bgDrawable: Drawable, list: List<DrawableElement>) {
                    (this@BoxRendererView.renderer as? WallpaperRenderer)?.let {
                        it.background = bgDrawable
                        bgDrawable.setBounds(0, 0, bgDrawable.intrinsicWidth, bgDrawable.intrinsicHeight)
                        val width = it.width
                        val height = it.height
                        // Skipped while the renderer is still zero-sized.
                        if (width > 0 && height > 0) {
                            it.updateScale()
                        }

                        // 创建刚体
                        list.forEach { drawableElement ->
                            drawableElement.drawable.setBounds(
                                0,
                                0,
                                drawableElement.drawable.intrinsicWidth,
                                drawableElement.drawable.intrinsicHeight,
                            )
                            // If the renderer has no world yet, the element is still added with a
                            // null body.
                            it.bodies[drawableElement] = it.world?.let { world ->
                                it.createBody(world, drawableElement)
                            }
                        }
                    }
                    onLoadEnd?.invoke()
                }

                override fun onError(throwable: Throwable) {
                    onLoadError?.invoke()
                    // Failure reports the error and then releases everything, so the view needs
                    // setBoxElements again before another start.
                    release()
                }
            }
            scope.launch {
                LoadElementsTask(elements, this@apply, context).run()
            }
        }
    }
}
