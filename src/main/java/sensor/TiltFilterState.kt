/*
 * Mutable filter state; alpha starts at 0.9, and lastTime holds the creation time in nanoseconds.
 */
package sensor

class TiltFilterState {

    @JvmField
    var value = 0f

    @JvmField
    var count = 0

    @JvmField
    var alpha = 0.9f
    var lastTime = System.nanoTime().toFloat()
    val smoothed = FloatArray(2)
    val offset = FloatArray(2)
}
