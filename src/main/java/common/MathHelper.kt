package common

/** Math helpers of the physics wallpaper. */
object MathHelper {
    /** The scale that makes a picture cover the whole area (the larger of the two ratios). */
    fun fitScale(scaleX: Float, scaleY: Float): Float = if (scaleX > scaleY) scaleX else scaleY
}
