/*
 * Holds mutable state shared by a layered view: anchor and pivot points, a bitmap cache keyed by
 * Int, the layer list and a two-value offset.
 */
package parallax.state

import android.graphics.Bitmap
import android.graphics.PointF
import com.zalrara.parallax.image.feature.parallax.model.Layer
import com.zalrara.parallax.image.feature.parallax.model.Resolution

abstract class LayerState {
    init {
        // The resolution is created but never stored.
        Resolution(0, 0)
    }

    var anchor = PointF(0f, 0f)
    var pivot = PointF(0f, 0f)
    val bitmapCache = HashMap<Int, Bitmap>()
    var layers: List<Layer> = ArrayList()
    var offset: FloatArray = floatArrayOf(0f, 0f)
}
