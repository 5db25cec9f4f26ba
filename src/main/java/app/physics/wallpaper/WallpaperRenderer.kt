/*
 * Draws a physics wallpaper: a background fitted to the surface plus element drawables placed by
 * rigid bodies in a PhysicsWorld, at 50 pixels per physics unit. resize builds a new world with
 * boundary bodies for the current size and a body for each key in bodies. draw then steps that
 * world once per frame and paints each drawable at its body's position and angle. start hooks the
 * MotionSource so motion events change gravity and push every body; stop and destroy unhook it.
 */
package app.physics.wallpaper

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.ArrayMap

import com.tallatro.jbox2d.DrawableElement

import shapes.BoxShape
import shapes.CircleShape
import shapes.Shape

import common.MathHelper
import common.Vector2

import dynamics.BodyDef
import dynamics.BodyFixture
import dynamics.CachedElement
import dynamics.PhysicsWorld

import kotlin.random.Random

class WallpaperRenderer(var motionSource: MotionSource? = null) : Renderer {
    var width: Int = 0
    var height: Int = 0
    var background: Drawable? = null
    private var offsetX: Float = 0.0f
    private var offsetY: Float = 0.0f
    var world: PhysicsWorld? = null
    private var backgroundColor: Int = Color.BLACK
    private var scale: Float = 1.0f
    /**
     * resize only creates bodies for keys already present; null values are skipped when drawing
     * and destroying.
     */
    val bodies = ArrayMap<DrawableElement, CachedElement?>()

    override fun draw(canvas: Canvas) {
        // Without a world nothing is drawn, not even the background color.
        val world = world ?: return
        val drawable = background
        canvas.drawColor(backgroundColor)
        if (drawable != null) {
            // The translate comes after scale, so offsets are in unscaled image units; the inverse
            // calls restore the canvas for the bodies.
            canvas.scale(scale, scale)
            canvas.translate(offsetX, offsetY)
            drawable.draw(canvas)
            canvas.translate(-offsetX, -offsetY)
            canvas.scale(1 / scale, 1 / scale)
        }
        // The simulation advances once per draw call, so its speed follows the frame rate.
        world.step()
        for (entity in bodies) {
            val element = entity.key?.drawable ?: continue
            val cachedElement = entity.value ?: continue
            // one physics unit is 50 pixels
            val posX = cachedElement.transform.position.x * 50 - element.getIntrinsicWidth() / 2f
            val posY = cachedElement.transform.position.y * 50 - element.getIntrinsicHeight() / 2f
            val rotate = (cachedElement.sweep.angle % 360) / 3.14f * 180
            val cx = element.getIntrinsicWidth() / 2.0f
            val cy = element.getIntrinsicHeight() / 2.0f

            canvas.translate(posX + cx, posY + cy)
            canvas.rotate(rotate)
            canvas.translate(-cx, -cy)
            element.draw(canvas)
            canvas.translate(cx, cy)
            canvas.rotate(-rotate)
            canvas.translate(-posX - cx, -posY - cy)
        }
    }

    override fun resize(width: Int, height: Int) {
        if (this.width == width && this.height == height) return
        this.width = width
        this.height = height
        updateScale()
        // static walls around the visible area
        val currentWorld = run {
            // Positive y is down on screen, so gravity pulls bodies toward the bottom.
            val newWorld = PhysicsWorld(Vector2(0f, 10f))
            val wallDef = BodyDef()
            val wallShape = BoxShape()
            val wallFixtureDef = BodyFixture()
            wallDef.type = 1
            // For 1080x1920 the surface is 21.6 by 38.4 units; these walls are 2 units thick,
            // centred at y -1 and 39.4, so their inner faces lie on the top and bottom edges.
            wallShape.setAsBox(this.width / 50f, 1f)
            wallFixtureDef.shape = wallShape
            wallFixtureDef.density = 0.5f
            wallFixtureDef.friction = 0.3f
            wallFixtureDef.restitution = 0.5f
            wallDef.position.x = 0f
            wallDef.position.y = -1f
            newWorld.createBody(wallDef).createFixture(wallFixtureDef)
            wallDef.position.y = this.height / 50f + 1f
            newWorld.createBody(wallDef).createFixture(wallFixtureDef)
            val sideDef = BodyDef()
            val sideShape = BoxShape()
            val sideFixtureDef = BodyFixture()
            sideDef.type = 1
            sideShape.setAsBox(1f, this.height / 50f)
            sideFixtureDef.shape = sideShape
            sideFixtureDef.density = 0.5f
            sideFixtureDef.friction = 0.3f
            sideFixtureDef.restitution = 0.5f
            sideDef.position.a = -1f
            sideDef.position.b = this.height / 50f
            newWorld.createBody(sideDef).createFixture(sideFixtureDef)
            sideDef.position.a = this.width / 50f + 1f
            sideDef.position.b = 0f
            newWorld.createBody(sideDef).createFixture(sideFixtureDef)
            newWorld
        }
        // Every element gets a fresh body in the new world, replacing its body in the old one.
        for (virtualElement in bodies) {
            val data = virtualElement.key ?: continue
            bodies[data] = createBody(currentWorld, data)
        }
        world = currentWorld
    }

    fun updateScale() {
        // Needs background set first; otherwise scale and offsets keep their previous values.
        val drawable = background ?: return
        val oldWidth = drawable.intrinsicWidth
        val oldHeight = drawable.intrinsicHeight
        val s = MathHelper.fitScale(width.toFloat() / oldWidth, height.toFloat() / oldHeight)
        // Centres the scaled image: a 2000-wide image with s 0.96 on a 1080-wide surface gives
        // (1080 − 1920) / 2 / 0.96 = −437.5.
        offsetX =
            (-(oldWidth * s - width) / 2f) / s
        offsetY =
            (-(oldHeight * s - height) / 2f) / s
        scale = s
    }

    fun createBody(world: PhysicsWorld, data: DrawableElement): CachedElement {
        val bodyDef = BodyDef()
        val shape: Shape
        val fixtureDef = BodyFixture()
        bodyDef.type = 3
        // Every body spawns at the centre of the surface.
        bodyDef.position.x = width / 2f / 50
        bodyDef.position.y = height / 2f / 50
        val element = data.drawable
        if (data.circle) {
            shape = CircleShape()
            // The radius uses only the width; a 100x60 box gets half extents 1 and 0.6.
            shape.radius = element.intrinsicWidth / 2f / 50
        } else {
            shape = BoxShape()
            shape.setAsBox(element.intrinsicWidth / 2f / 50, element.intrinsicHeight / 2f / 50)
        }
        fixtureDef.shape = shape
        fixtureDef.friction = 0.3f
        fixtureDef.restitution = 0.3f
        fixtureDef.density = data.density
        val cached = world.createBody(bodyDef)
        cached.createFixture(fixtureDef)
        // Each velocity component is random in [0, 1), so bodies spawned together drift apart.
        cached.setLinearVelocity(Vector2(Random.nextFloat(), Random.nextFloat()))
        return cached
    }

    override fun destroy() {
        motionSource?.stop()
        motionSource?.impulseListener = null
        val currentWorld = world
        if (currentWorld != null) {
            for (cached in bodies.values) {
                currentWorld.destroyBody(cached ?: continue)
            }
        }
        world = null
        bodies.clear()
        background = null
    }

    override fun start() {
        motionSource?.apply {
            // Each event sets gravity to ±10 per axis by the sign of fx and fy, with zero counting
            // as negative, then applies the impulse at every body's position; nothing happens
            // while world is null.
            impulseListener = { fx, fy ->
                world?.gravity?.apply {
                    x = if (fx > 0) 10f else -10f
                    y = if (fy > 0) 10f else -10f
                    val impulse = Vector2(fx, fy)
                    for (virtualElement in bodies.values) {
                        virtualElement?.applyLinearImpulse(impulse, virtualElement.transform.position)
                    }
                }
            }
        }
        motionSource?.start()
    }

    override fun stop() {
        motionSource?.stop()
        motionSource?.impulseListener = null
    }
}
