package dynamics

import common.Vector2
import shapes.BoxShape
import shapes.CircleShape
import kotlin.math.PI

/** A body in the world: where it is ([transform]), how it is turned ([sweep]) and how it moves. */
class CachedElement(def: BodyDef) {

    class Transform {
        val position = Vector2()
    }

    class Sweep {
        var angle = 0f
    }

    val isStatic = def.type == 1
    val transform = Transform().apply { position.set(def.position) }
    val sweep = Sweep()
    val linearVelocity = Vector2()
    var angularVelocity = 0f
    var fixture: BodyFixture? = null
        private set
    var mass = 0f
        private set

    fun createFixture(def: BodyFixture) {
        fixture = def
        val shape = def.shape
        val area = when (shape) {
            is CircleShape -> (PI * shape.radius * shape.radius).toFloat()
            is BoxShape -> 4 * shape.halfWidth * shape.halfHeight
            else -> 0f
        }
        mass = if (isStatic) 0f else maxOf(area * def.density, 0.0001f)
    }

    fun setLinearVelocity(velocity: Vector2) {
        if (!isStatic) linearVelocity.set(velocity)
    }

    /** Pushes the body: its velocity changes by impulse / mass. */
    fun applyLinearImpulse(impulse: Vector2, point: Vector2) {
        if (isStatic || mass == 0f) return
        linearVelocity.x += impulse.x / mass
        linearVelocity.y += impulse.y / mass
    }
}
