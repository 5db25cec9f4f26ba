/*
 * Holds an Int texture value with tx and ty offsets, shaped like BitmapElement.
 */
package com.kk.parallax3d.model

data class TextureElement(val texture: Int, val tx: Float, val ty: Float)
