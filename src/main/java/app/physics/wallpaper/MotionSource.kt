/*
 * Abstract motion input reporting two-float impulses via an optional callback.
 */
package app.physics.wallpaper

abstract class MotionSource {
    var impulseListener: ((Float, Float) -> Unit)? = null

    abstract fun start()

    abstract fun stop()
}
