package common

/** A 2D vector of the physics world (metres); a/b are the same x/y under their short names. */
class Vector2(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f) {
    var a: Float
        get() = x
        set(value) {
            x = value
        }

    var b: Float
        get() = y
        set(value) {
            y = value
        }

    fun set(other: Vector2): Vector2 {
        x = other.x
        y = other.y
        return this
    }
}
