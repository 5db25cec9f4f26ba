/*
 * Callback that receives a loaded background and drawable elements, or a failure.
 */
package app.physics.wallpaper

import android.graphics.drawable.Drawable

import com.tallatro.jbox2d.DrawableElement

interface ElementsListener {

    fun onLoaded(bg: Drawable, elements: List<DrawableElement>)

    fun onError(throwable: Throwable)
}
