/*
 * Wraps a bitmap with its density and circle flag, and manages at most one GL texture for it.
 * loadTextureIfNeeded creates that texture, and recycle frees both the bitmap and the texture.
 */
package com.tallatro.jbox2d.model

import android.graphics.Bitmap
import android.opengl.GLES20
import com.android.billingclient.api.x_2

data class BitmapElement(

    private val bitmap: Bitmap,

    val density: Float,

    val circle: Boolean

) {

    val width = bitmap.width.toFloat()

    val height = bitmap.height.toFloat()

    val aspectRatio = width / height

    /**
     * 0 means no texture is loaded.
     */
    var texture = 0

    fun recycle() {
        bitmap.recycle()
        if (texture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(texture), 0)
            texture = 0
        }
    }

    fun loadTextureIfNeeded() {
        // After recycle the bitmap is recycled, so texture stays 0.
        if (!bitmap.isRecycled && texture == 0) {
            texture = x_2.j0(bitmap)
        }
    }

}
