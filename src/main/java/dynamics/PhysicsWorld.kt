package dynamics

import common.Vector2
import shapes.BoxShape
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * The physics of the gravity wallpaper: bodies fall with [gravity], bounce off the fixed walls and off
 * each other (as their bounding circles), losing speed by restitution and friction.
 */
class PhysicsWorld(@JvmField val gravity: Vector2) {

    val bodies = ArrayList<CachedElement>()

    fun createBody(def: BodyDef): CachedElement = CachedElement(def).also { bodies.add(it) }

    fun destroyBody(body: CachedElement) {
        bodies.remove(body)
    }

    fun c(body: CachedElement) = destroyBody(body)

    /** Advances the world by one frame (1/60 s). */
    fun step() {
        val dt = 1f / 60f
        for (body in bodies) {
            if (body.isStatic) continue
            body.linearVelocity.x += gravity.x * dt
            body.linearVelocity.y += gravity.y * dt
            body.transform.position.x += body.linearVelocity.x * dt
            body.transform.position.y += body.linearVelocity.y * dt
            body.sweep.angle += body.angularVelocity * dt
        }
        for (i in bodies.indices) {
            val a = bodies[i]
            for (j in i + 1 until bodies.size) {
                val b = bodies[j]
                when {
                    a.isStatic && b.isStatic -> Unit
                    a.isStatic -> collideWall(b, a)
                    b.isStatic -> collideWall(a, b)
                    else -> collideBodies(a, b)
                }
            }
        }
    }

    private fun radiusOf(body: CachedElement) = body.fixture?.shape?.radius ?: 0f

    private fun collideWall(body: CachedElement, wall: CachedElement) {
        val box = wall.fixture?.shape as? BoxShape ?: return
        val p = body.transform.position
        val w = wall.transform.position
        val r = radiusOf(body)
        val closestX = p.x.coerceIn(w.x - box.halfWidth, w.x + box.halfWidth)
        val closestY = p.y.coerceIn(w.y - box.halfHeight, w.y + box.halfHeight)
        var nx = p.x - closestX
        var ny = p.y - closestY
        val dist = sqrt(nx * nx + ny * ny)
        if (dist >= r) return
        if (dist > 0f) {
            nx /= dist
            ny /= dist
        } else {
            // Centre inside the wall: push out along the shallower side.
            val dx = box.halfWidth - abs(p.x - w.x)
            val dy = box.halfHeight - abs(p.y - w.y)
            if (dx < dy) { nx = if (p.x < w.x) -1f else 1f; ny = 0f } else { nx = 0f; ny = if (p.y < w.y) -1f else 1f }
        }
        val depth = r - dist
        p.x += nx * depth
        p.y += ny * depth
        bounce(body, nx, ny, wall.fixture?.restitution ?: 0f, wall.fixture?.friction ?: 0f, r)
    }

    private fun bounce(body: CachedElement, nx: Float, ny: Float, wallRestitution: Float, wallFriction: Float, r: Float) {
        val v = body.linearVelocity
        val vn = v.x * nx + v.y * ny
        if (vn >= 0f) return
        val restitution = maxOf(wallRestitution, body.fixture?.restitution ?: 0f)
        val friction = sqrt(wallFriction * (body.fixture?.friction ?: 0f))
        val tx = -ny
        val ty = nx
        val vt = (v.x * tx + v.y * ty) * (1f - friction)
        val newVn = -vn * restitution
        v.x = nx * newVn + tx * vt
        v.y = ny * newVn + ty * vt
        if (r > 0f) body.angularVelocity = vt / r
    }

    private fun collideBodies(a: CachedElement, b: CachedElement) {
        val pa = a.transform.position
        val pb = b.transform.position
        var nx = pb.x - pa.x
        var ny = pb.y - pa.y
        val dist = sqrt(nx * nx + ny * ny)
        val overlap = radiusOf(a) + radiusOf(b) - dist
        if (overlap <= 0f) return
        if (dist > 0f) { nx /= dist; ny /= dist } else { nx = 0f; ny = 1f }
        val total = a.mass + b.mass
        pa.x -= nx * overlap * b.mass / total
        pa.y -= ny * overlap * b.mass / total
        pb.x += nx * overlap * a.mass / total
        pb.y += ny * overlap * a.mass / total
        val rvn = (b.linearVelocity.x - a.linearVelocity.x) * nx + (b.linearVelocity.y - a.linearVelocity.y) * ny
        if (rvn >= 0f) return
        val restitution = minOf(a.fixture?.restitution ?: 0f, b.fixture?.restitution ?: 0f)
        val j = -(1 + restitution) * rvn / (1 / a.mass + 1 / b.mass)
        a.linearVelocity.x -= j * nx / a.mass
        a.linearVelocity.y -= j * ny / a.mass
        b.linearVelocity.x += j * nx / b.mass
        b.linearVelocity.y += j * ny / b.mass
    }
}
