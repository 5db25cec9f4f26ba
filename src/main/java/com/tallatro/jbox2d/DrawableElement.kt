/*
 * Drawable to be turned into a physics body, with its density and circle flag.
 */
package com.tallatro.jbox2d

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
data class DrawableElement(
    val drawable: Drawable,
    val density: Float,
    val circle: Boolean,
)
