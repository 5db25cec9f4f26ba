/*
 * Decodes each element's image concurrently, then passes the listener bitmap elements in the
 * original order with their tx and ty offsets. All decodes start before any is awaited. If one
 * fails, the exception ends the coroutineScope, which cancels the remaining decodes, and the
 * listener is never called.
 */
package image.loader

import android.graphics.Bitmap
import androidx.collection.ArrayMap
import com.kk.parallax3d.model.BitmapElement
import com.kk.parallax3d.model.Element
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.CancellationException

class LoadImagesCoroutine(
    private val elements: List<Element>,
    private val imageLoader: ImageLoader
) {
    suspend fun run() = coroutineScope {
        val deferredMap = ArrayMap<String, Deferred<Bitmap?>>()

        for (element: Element in elements) {
            // Keyed by URL, so a repeated URL replaces the earlier deferred. Both elements then
            // share the later decode, and the earlier one still runs.
            deferredMap[element.url] = async {
                imageLoader.decodeImage(element.url)
            }
        }

        // A missing or undecoded image cancels the whole load.
        val bitmapElements = ArrayList<BitmapElement>()
        for (element: Element in elements) {
            val deferred: Deferred<Bitmap?>? = deferredMap[element.url]
            val bitmap: Bitmap? = (deferred ?: throw CancellationException()).await()
            val bitmapElement = BitmapElement(
                bitmap ?: throw CancellationException(), element.tx, element.ty
            )
            bitmapElements.add(bitmapElement)
        }

        // Reached only when every element got a decoded bitmap.
        imageLoader.listener(bitmapElements)
    }
}
