package render

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import app.physics.wallpaper.MotionSource
import com.android.billingclient.api.x_2
import com.tallatro.jbox2d.model.BitmapElement
import common.Vector2
import dynamics.BodyDef
import dynamics.BodyFixture
import dynamics.CachedElement
import dynamics.PhysicsWorld
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.random.Random
import shapes.BoxShape
import shapes.CircleShape
import shapes.Shape

/**
 * The gravity wallpaper on GL: a physics world with walls around the screen (50 pixels a metre), one
 * body per element, stepped every frame and drawn over the background picture and colour.
 */
class GravityRenderer(var motion: MotionSource?) : GLSurfaceView.Renderer {

    var backgroundColor = floatArrayOf(0f, 0f, 0f, 1f)
    var textureId = 0
    var backgroundProgram: ShaderProgram? = null
    var elementProgram: ShaderProgram? = null
    var elementsLoader: ElementsQueue? = ElementsQueue()
    val bodies = LinkedHashMap<BitmapElement, CachedElement?>()
    var world: PhysicsWorld? = null

    private var background: Bitmap? = null
    private var backgroundChanged = false
    private var width = 0
    private var height = 0

    @Volatile
    private var running = true

    private val quad: FloatBuffer = ByteBuffer.allocateDirect(QUAD.size * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().apply { put(QUAD).position(0) }

    fun updateBackground(bitmap: Bitmap) {
        synchronized(this) {
            background = bitmap
            backgroundChanged = true
        }
    }

    fun addShapes(elements: List<BitmapElement>) {
        elementsLoader?.add(elements)
    }

    fun stop() {
        running = false
        motion?.stop()
        motion?.impulseListener = null
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        backgroundProgram = ShaderProgram(VERTEX_BACKGROUND, FRAGMENT)
        elementProgram = ShaderProgram(VERTEX_ELEMENT, FRAGMENT)
        // A new context holds none of the old textures.
        textureId = 0
        synchronized(this) { backgroundChanged = background != null }
        synchronized(bodies) { bodies.keys.forEach { it.texture = 0 } }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        synchronized(bodies) {
            if (this.width == width && this.height == height && world != null) return
            this.width = width
            this.height = height
            val newWorld = PhysicsWorld(Vector2(0f, 10f))
            addWall(newWorld, width / 2f / SCALE, -1f, width / 2f / SCALE + 1f, 1f)
            addWall(newWorld, width / 2f / SCALE, height / SCALE + 1f, width / 2f / SCALE + 1f, 1f)
            addWall(newWorld, -1f, height / 2f / SCALE, 1f, height / 2f / SCALE + 1f)
            addWall(newWorld, width / SCALE + 1f, height / 2f / SCALE, 1f, height / 2f / SCALE + 1f)
            world = newWorld
            for (element in bodies.keys.toList()) bodies[element] = createBody(newWorld, element)
        }
    }

    override fun onDrawFrame(gl: GL10?) {
        val added = elementsLoader?.drain().orEmpty()
        synchronized(bodies) {
            val currentWorld = world
            for (element in added) bodies[element] = currentWorld?.let { createBody(it, element) }
            if (running) currentWorld?.step()
        }
        GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        drawBackground()
        drawElements()
    }

    private fun drawBackground() {
        val program = backgroundProgram ?: return
        synchronized(this) {
            val bitmap = background
            if (backgroundChanged && bitmap != null && !bitmap.isRecycled) {
                if (textureId != 0) GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
                textureId = x_2.j0(bitmap)
                backgroundChanged = false
            }
        }
        if (textureId == 0) return
        GLES20.glUseProgram(program.programId)
        bindQuad(program.programId)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    private fun drawElements() {
        val program = elementProgram ?: return
        if (width == 0 || height == 0) return
        GLES20.glUseProgram(program.programId)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        bindQuad(program.programId)
        val rect = GLES20.glGetUniformLocation(program.programId, "uRect")
        val screen = GLES20.glGetUniformLocation(program.programId, "uScreen")
        val angle = GLES20.glGetUniformLocation(program.programId, "uAngle")
        GLES20.glUniform2f(screen, width.toFloat(), height.toFloat())
        synchronized(bodies) {
            for ((element, body) in bodies) {
                body ?: continue
                element.loadTextureIfNeeded()
                if (element.texture == 0) continue
                val position = body.transform.position
                GLES20.glUniform4f(rect, position.x * SCALE, position.y * SCALE, element.width / 2f, element.height / 2f)
                GLES20.glUniform1f(angle, body.sweep.angle)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, element.texture)
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            }
        }
    }

    private fun bindQuad(program: Int) {
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val coord = GLES20.glGetAttribLocation(program, "aCoord")
        quad.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(position)
        quad.position(2)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(coord)
    }

    private fun addWall(world: PhysicsWorld, x: Float, y: Float, halfWidth: Float, halfHeight: Float) {
        val def = BodyDef()
        def.type = 1
        def.position.x = x
        def.position.y = y
        val shape = BoxShape()
        shape.setAsBox(halfWidth, halfHeight)
        val fixture = BodyFixture()
        fixture.shape = shape
        fixture.density = 0.5f
        fixture.friction = 0.3f
        fixture.restitution = 0.5f
        world.createBody(def).createFixture(fixture)
    }

    private fun createBody(world: PhysicsWorld, element: BitmapElement): CachedElement {
        val def = BodyDef()
        def.type = 3
        def.position.x = width / 2f / SCALE
        def.position.y = height / 2f / SCALE
        val shape: Shape
        if (element.circle) {
            shape = CircleShape()
            shape.radius = element.width / 2f / SCALE
        } else {
            shape = BoxShape()
            shape.setAsBox(element.width / 2f / SCALE, element.height / 2f / SCALE)
        }
        val fixture = BodyFixture()
        fixture.shape = shape
        fixture.friction = 0.3f
        fixture.restitution = 0.3f
        fixture.density = element.density
        val body = world.createBody(def)
        body.createFixture(fixture)
        body.setLinearVelocity(Vector2(Random.nextFloat(), Random.nextFloat()))
        return body
    }

    private companion object {
        const val SCALE = 50f
        val QUAD = floatArrayOf(
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f
        )
        const val VERTEX_BACKGROUND = "attribute vec2 aPosition;attribute vec2 aCoord;varying vec2 vCoord;" +
            "void main(){gl_Position=vec4(aPosition,0.0,1.0);vCoord=aCoord;}"
        const val VERTEX_ELEMENT = "attribute vec2 aPosition;attribute vec2 aCoord;uniform vec4 uRect;" +
            "uniform vec2 uScreen;uniform float uAngle;varying vec2 vCoord;void main(){" +
            "vec2 p=vec2(aPosition.x*uRect.z,-aPosition.y*uRect.w);float c=cos(uAngle);float s=sin(uAngle);" +
            "vec2 q=uRect.xy+vec2(p.x*c-p.y*s,p.x*s+p.y*c);" +
            "gl_Position=vec4(q.x/uScreen.x*2.0-1.0,1.0-q.y/uScreen.y*2.0,0.0,1.0);vCoord=aCoord;}"
        const val FRAGMENT = "precision mediump float;varying vec2 vCoord;uniform sampler2D sTexture;" +
            "void main(){gl_FragColor=texture2D(sTexture,vCoord);}"
    }
}
