package renderer

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import com.kk.parallax3d.model.BitmapElement
import com.kk.parallax3d.model.TextureElement
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.abs

/**
 * Draws the parallax layers over the background colour: each layer is a full-screen quad shifted by the
 * tilt offset times its own depth (tx, ty), enlarged so its edges stay off screen.
 */
class ParallaxRenderer : GLSurfaceView.Renderer {

    val elements = ArrayList<BitmapElement>()

    @Volatile
    var elementsChanged = false

    @Volatile
    var offsetX = 0f

    @Volatile
    var offsetY = 0f

    var bgColor = floatArrayOf(0f, 0f, 0f, 1f)

    var program = 0

    private val textures = ArrayList<TextureElement>()
    private val quad: FloatBuffer = ByteBuffer.allocateDirect(QUAD.size * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().apply { put(QUAD).position(0) }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = createProgram()
        // A new context holds none of the old textures.
        textures.clear()
        elementsChanged = true
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        if (elementsChanged) uploadTextures()
        GLES20.glClearColor(bgColor[0], bgColor[1], bgColor[2], bgColor[3])
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        if (program == 0) return
        GLES20.glUseProgram(program)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val coord = GLES20.glGetAttribLocation(program, "aCoord")
        quad.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(position)
        quad.position(2)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(coord)
        val transform = GLES20.glGetUniformLocation(program, "uTransform")
        for (element in textures) {
            val scale = 1f + maxOf(abs(element.tx), abs(element.ty))
            GLES20.glUniform4f(transform, offsetX * element.tx, offsetY * element.ty, scale, scale)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, element.texture)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }
    }

    private fun uploadTextures() {
        deleteTextures()
        synchronized(elements) {
            for (element in elements) {
                if (element.bitmap.isRecycled) continue
                val ids = IntArray(1)
                GLES20.glGenTextures(1, ids, 0)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, element.bitmap, 0)
                textures.add(TextureElement(ids[0], element.tx, element.ty))
            }
            elementsChanged = false
        }
    }

    private fun deleteTextures() {
        if (textures.isEmpty()) return
        GLES20.glDeleteTextures(textures.size, textures.map { it.texture }.toIntArray(), 0)
        textures.clear()
    }

    fun release() {
        deleteTextures()
        program = 0
    }

    private fun createProgram(): Int {
        val id = GLES20.glCreateProgram()
        GLES20.glAttachShader(id, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX))
        GLES20.glAttachShader(id, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT))
        GLES20.glLinkProgram(id)
        return id
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    private companion object {
        val QUAD = floatArrayOf(
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f
        )
        const val VERTEX = "attribute vec2 aPosition;attribute vec2 aCoord;uniform vec4 uTransform;" +
            "varying vec2 vCoord;void main(){" +
            "gl_Position=vec4(aPosition*uTransform.zw+uTransform.xy,0.0,1.0);vCoord=aCoord;}"
        const val FRAGMENT = "precision mediump float;varying vec2 vCoord;uniform sampler2D sTexture;" +
            "void main(){gl_FragColor=texture2D(sTexture,vCoord);}"
    }
}
