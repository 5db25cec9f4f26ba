package render

import android.opengl.GLES20

/** A linked GL program made of one vertex and one fragment shader. */
class ShaderProgram(vertex: String, fragment: String) {
    val programId: Int = GLES20.glCreateProgram().also {
        GLES20.glAttachShader(it, load(GLES20.GL_VERTEX_SHADER, vertex))
        GLES20.glAttachShader(it, load(GLES20.GL_FRAGMENT_SHADER, fragment))
        GLES20.glLinkProgram(it)
    }

    private fun load(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }
}
