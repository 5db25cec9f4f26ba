package dynamics

import shapes.Shape

/** The shape and material of a body. */
class BodyFixture {
    @JvmField
    var shape: Shape? = null
    @JvmField
    var density = 0f
    @JvmField
    var friction = 0f
    @JvmField
    var restitution = 0f
}
