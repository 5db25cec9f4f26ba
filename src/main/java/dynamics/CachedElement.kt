package dynamics

import common.Vector2
import shapes.BoxShape
import shapes.CircleShape
import kotlin.math.PI

/** A body in the world: where it is ([transform]), how it is turned ([sweep]) and how it moves. */
class CachedElement(def: BodyDef) {

    class Transform {
        @JvmField
        val position = Vector2()
    }

    class Sweep {
        @JvmField
        var angle = 0f
    }

    val isStatic = def.type == 1
    @JvmField
    val transform = Transform().apply { position.set(def.position) }

    /** The same transform, as the keyboard's gravity code names it. */
    @JvmField
    val body = transform
    @JvmField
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

    /** A force acting for one frame (1/60 s): the velocity changes by force / mass / 60. */
    fun applyForce(force: Vector2, point: Vector2) {
        if (isStatic || mass == 0f) return
        linearVelocity.x += force.x / mass / 60f
        linearVelocity.y += force.y / mass / 60f
    }

    /** Pushes the body: its velocity changes by impulse / mass. */
    fun applyLinearImpulse(impulse: Vector2, point: Vector2) {
        if (isStatic || mass == 0f) return
        linearVelocity.x += impulse.x / mass
        linearVelocity.y += impulse.y / mass
    }
}
