/*
 * Drawing contract: draw onto a canvas, resize, start, stop and destroy.
 */
package app.physics.wallpaper

import android.graphics.Canvas

interface Renderer {

    fun draw(canvas: Canvas)

    fun resize(width: Int, height: Int)

    fun destroy()

    fun start()

    fun stop()
}
