package dynamics

import shapes.Shape

/** The shape and material of a body. */
class BodyFixture {
    var shape: Shape? = null
    var density = 0f
    var friction = 0f
    var restitution = 0f
}
