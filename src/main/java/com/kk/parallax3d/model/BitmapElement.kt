/*
 * Holds a bitmap with its tx and ty offsets, shaped like Element.
 */
package com.kk.parallax3d.model

import android.graphics.Bitmap

data class BitmapElement(val bitmap: Bitmap, val tx: Float, val ty: Float)
