package shapes

import kotlin.math.sqrt

/** A rectangle given by its half width and half height. */
class BoxShape : Shape() {
    var halfWidth = 0f
        private set
    var halfHeight = 0f
        private set

    fun setAsBox(halfWidth: Float, halfHeight: Float) {
        this.halfWidth = halfWidth
        this.halfHeight = halfHeight
        radius = sqrt(halfWidth * halfWidth + halfHeight * halfHeight)
    }
}
