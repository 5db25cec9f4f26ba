package gl

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import com.zalrara.parallax.image.feature.parallax.model.Power
import parallax.OrientationState
import parallax.state.LayerState
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws a parallax picture with OpenGL ES 2: on the background colour, each layer (then its mask)
 * as a textured quad shifted by the device tilt ([offset], from the orientation) times its power.
 */
class GlRenderer(private val context: Context, orientation: OrientationState) : LayerState(), GLSurfaceView.Renderer {

    var programId = 0

    @Volatile
    var ready = false
    var backgroundColor = floatArrayOf(0f, 0f, 0f)
    val maskCache = HashMap<Int, Bitmap>()
    private val textures = HashMap<Bitmap, Int>()
    private val staleTextures = ArrayList<Int>()
    private val quad = ByteBuffer.allocateDirect(QUAD.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
        put(QUAD)
        position(0)
    }

    init {
        orientation.callback = { tilt: FloatArray -> offset = floatArrayOf(tilt[0], tilt[1]) }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        textures.clear()
        synchronized(staleTextures) { staleTextures.clear() }
        programId = GLES20.glCreateProgram().also { program ->
            GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX))
            GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT))
            GLES20.glLinkProgram(program)
        }
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        synchronized(staleTextures) {
            if (staleTextures.isNotEmpty()) {
                GLES20.glDeleteTextures(staleTextures.size, staleTextures.toIntArray(), 0)
                staleTextures.clear()
            }
        }
        GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        if (!ready) return
        GLES20.glUseProgram(programId)
        for (layer in layers) {
            synchronized(bitmapCache) { bitmapCache[layer.index] }?.let { draw(it, layer.power) }
            val mask = layer.mask ?: continue
            synchronized(maskCache) { maskCache[layer.index] }?.let { draw(it, mask.power) }
        }
    }

    private fun draw(bitmap: Bitmap, power: Power) {
        val texture = textures.getOrPut(bitmap) {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            ids[0]
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        GLES20.glUniform2f(GLES20.glGetUniformLocation(programId, "uOffset"), offset[0] * power.x, offset[1] * power.y)
        val position = GLES20.glGetAttribLocation(programId, "aPosition")
        val coord = GLES20.glGetAttribLocation(programId, "aCoord")
        quad.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(position)
        quad.position(2)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    /** A new picture comes: nothing is drawn until it is ready and the tilt starts at rest. */
    fun reset() {
        ready = false
        offset = floatArrayOf(0f, 0f)
    }

    fun clear() {
        synchronized(bitmapCache) { bitmapCache.clear() }
        synchronized(maskCache) { maskCache.clear() }
        synchronized(staleTextures) { staleTextures.addAll(textures.values) }
        textures.clear()
    }

    private fun shader(type: Int, source: String) = GLES20.glCreateShader(type).also {
        GLES20.glShaderSource(it, source)
        GLES20.glCompileShader(it)
    }

    private companion object {
        /** A screen quad a little larger than the screen (x, y, u, v), so layers can move. */
        val QUAD = floatArrayOf(-1.1f, -1.1f, 0f, 1f, 1.1f, -1.1f, 1f, 1f, -1.1f, 1.1f, 0f, 0f, 1.1f, 1.1f, 1f, 0f)
        const val VERTEX = "attribute vec2 aPosition; attribute vec2 aCoord; uniform vec2 uOffset; varying vec2 vCoord;" +
            "void main() { gl_Position = vec4(aPosition + uOffset * 0.1, 0.0, 1.0); vCoord = aCoord; }"
        const val FRAGMENT = "precision mediump float; uniform sampler2D uTexture; varying vec2 vCoord;" +
            "void main() { gl_FragColor = texture2D(uTexture, vCoord); }"
    }
}
