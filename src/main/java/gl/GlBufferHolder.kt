/*
 * Holds one object whose type the constructor picks: a clickable, non-focusable View, a
 * SparseArray of tags, or a native-order direct FloatBuffer. getTag and setTag need the no-arg
 * constructor and enableAttribute needs the FloatArray one, or the cast throws.
 */
package gl

import android.opengl.GLES20
import android.util.SparseArray
import android.view.View
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

open class GlBufferHolder {
    @JvmField
    var data: Any? = null

    constructor(a1: View) {
        data = a1
        (data as View).isClickable = true
        (data as View).isFocusable = false
        (data as View).isFocusableInTouchMode = false
    }


    constructor() {
        data = SparseArray<Any>()
    }

    fun getTag(i: Int): Any? {
        return (data as SparseArray<Any>).get(i)
    }


    fun setTag(i: Int, obj: Any?) {
        (data as SparseArray<Any?>).put(i, obj)
    }

    constructor(fs: FloatArray) {
        data = ByteBuffer.allocateDirect(fs.size * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer().put(fs)
    }

    fun enableAttribute(i: Int, i1: Int) {
        ((data as FloatBuffer) as Buffer).position(i)
        // A 16-byte stride is four floats per vertex, of which two are read here, so position 0
        // gives floats 0–1 and position 2 gives floats 2–3 of each vertex.
        GLES20.glVertexAttribPointer(i1, 2, 5126, false, 16, data as FloatBuffer)
        GLES20.glEnableVertexAttribArray(i1)
    }

}
