/*
 * Decodes a background and every element bitmap in parallel, scales the elements and passes them
 * to the loader's onLoaded. run starts one async decode per URL in the given scope, then awaits
 * the background and then the elements in list order, so the result list keeps the input order.
 */
package app.box2d.data

import android.graphics.Bitmap
import androidx.collection.ArrayMap
import com.tallatro.jbox2d.Element
import com.tallatro.jbox2d.model.BitmapElement
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class LoadElementsTask(
    private val key: String,
    private val elements: List<Element>,
    private val scale: Float,
    private val loader: BoxElementsLoader
) {

    suspend fun run(scope: CoroutineScope) {
        val taskOrigin = ArrayMap<String, Deferred<Bitmap>>()

        taskOrigin[key] = scope.async { loader.decodeImage(key) }
        elements.forEach {
            taskOrigin[it.url] = scope.async { loader.decodeImage(it.url) }
        }

        val elementList = mutableListOf<BitmapElement>()
        val background = taskOrigin[key]?.await() ?: throw CancellationException()
        elements.forEach { element ->
            var originBitmap = taskOrigin[element.url]?.await() ?: throw CancellationException()
            // Example: a 200x100 bitmap with scale 0.33 becomes 66x33, since toInt truncates.
            if (scale != 1f) {
                val scaleBitmap = Bitmap.createScaledBitmap(
                    originBitmap, (originBitmap.width * scale).toInt(),
                    (originBitmap.height * scale).toInt(), true
                )
                // The source is recycled only if scaling made a new bitmap and neither the
                // background nor another element still reads it.
                if (scaleBitmap != originBitmap && element.url != key &&
                    elements.count { it.url == element.url } == 1
                ) {
                    originBitmap.recycle()
                }
                originBitmap = scaleBitmap
            }
            elementList.add(BitmapElement(originBitmap, element.density, element.shape == 1))
        }

        loader.onLoaded(background, elementList)
    }
}
