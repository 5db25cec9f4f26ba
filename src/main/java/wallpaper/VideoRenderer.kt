package wallpaper

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.view.Surface
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the player's frames on the wallpaper: the player renders into a SurfaceTexture bound to an
 * external texture, drawn as a quad that fills the wallpaper, cropped to keep the video's aspect.
 */
class VideoRenderer(private val context: Context) : GLSurfaceView.Renderer,
    SurfaceTexture.OnFrameAvailableListener {

    var width = 0
    var height = 0

    private var videoWidth = 0
    private var videoHeight = 0
    private var player: Player? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var program = 0
    private var textureId = 0
    private var frameAvailable = false
    private val texMatrix = FloatArray(16)
    private val scale = floatArrayOf(1f, 1f)
    private val quad: FloatBuffer = ByteBuffer.allocateDirect(QUAD.size * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().apply { put(QUAD).position(0) }

    private val sizeListener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            videoWidth = videoSize.width
            videoHeight = videoSize.height
            updateSize()
        }
    }

    fun setPlayer(player: Player) {
        this.player?.removeListener(sizeListener)
        this.player = player
        player.addListener(sizeListener)
        surface?.let { player.setVideoSurface(it) }
    }

    /** Scales the quad so the video covers the wallpaper (centre crop). */
    fun updateSize() {
        scale[0] = 1f
        scale[1] = 1f
        if (width <= 0 || height <= 0 || videoWidth <= 0 || videoHeight <= 0) return
        val viewRatio = width.toFloat() / height
        val videoRatio = videoWidth.toFloat() / videoHeight
        if (videoRatio > viewRatio) scale[0] = videoRatio / viewRatio else scale[1] = viewRatio / videoRatio
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        textureId = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        program = createProgram()
        surface?.release()
        surfaceTexture?.release()
        val texture = SurfaceTexture(textureId)
        texture.setOnFrameAvailableListener(this)
        surfaceTexture = texture
        surface = Surface(texture).also { player?.setVideoSurface(it) }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        this.width = width
        this.height = height
        updateSize()
    }

    override fun onDrawFrame(gl: GL10?) {
        synchronized(this) {
            if (frameAvailable) {
                surfaceTexture?.updateTexImage()
                surfaceTexture?.getTransformMatrix(texMatrix)
                frameAvailable = false
            }
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        if (program == 0) return
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val coord = GLES20.glGetAttribLocation(program, "aCoord")
        quad.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(position)
        quad.position(2)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0)
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uScale"), scale[0], scale[1])
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        synchronized(this) { frameAvailable = true }
    }

    private fun createProgram(): Int {
        val vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX)
        val fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT)
        val id = GLES20.glCreateProgram()
        GLES20.glAttachShader(id, vertex)
        GLES20.glAttachShader(id, fragment)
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
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f
        )
        const val VERTEX = "attribute vec4 aPosition;attribute vec4 aCoord;uniform mat4 uTexMatrix;" +
            "uniform vec2 uScale;varying vec2 vCoord;void main(){" +
            "gl_Position=vec4(aPosition.x*uScale.x,aPosition.y*uScale.y,0.0,1.0);" +
            "vCoord=(uTexMatrix*aCoord).xy;}"
        const val FRAGMENT = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;varying vec2 vCoord;uniform samplerExternalOES sTexture;" +
            "void main(){gl_FragColor=texture2D(sTexture,vCoord);}"
    }
}
