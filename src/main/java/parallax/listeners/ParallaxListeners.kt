/*
 * Bundles the parallax callbacks into one holder so they can be passed together; the properties
 * are fixed at construction, and both bitmap callbacks also receive an Int.
 */
package parallax.listeners

import android.graphics.Bitmap

import com.zalrara.parallax.image.feature.parallax.model.ParallaxImage

class ParallaxListeners(
    val imageListener: (ParallaxImage) -> Unit,
    val leftBitmapListener: (Int, Bitmap) -> Unit,
    val rightBitmapListener: (Int, Bitmap) -> Unit,
    val resetListener: () -> Unit,
)
