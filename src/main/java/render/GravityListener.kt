package render

import common.Vector2

/** Tilt from the motion source: gravity turns toward it and every element gets a push. */
class GravityListener(private val renderer: GravityRenderer) : (Float, Float) -> Unit {
    override fun invoke(fx: Float, fy: Float) {
        synchronized(renderer.bodies) {
            val world = renderer.world ?: return
            world.gravity.x = if (fx > 0) 10f else -10f
            world.gravity.y = if (fy > 0) 10f else -10f
            val impulse = Vector2(fx, fy)
            for (body in renderer.bodies.values) {
                body?.applyLinearImpulse(impulse, body.transform.position)
            }
        }
    }
}
