/*
 * Fetches a background and element bitmaps through Glide. load cancels Glide requests still
 * pending, then runs a LoadElementsTask in a coroutine on the main dispatcher; the task calls
 * decodeImage per URL, which works on the IO dispatcher and records each future in pendingTasks
 * for a later load to cancel.
 */
package app.box2d.data

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.tallatro.jbox2d.model.BitmapElement
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.tallatro.jbox2d.Element
import kotlinx.coroutines.withContext

class BoxElementsLoader(
    private val context: Context,
    val onLoaded: (background: Bitmap, elements: List<BitmapElement>) -> Unit
) {

    val onError: (() -> Unit)? = null

    val job = Job()
    private val exceptionHandler = LoaderExceptionHandler(this)
    val pendingTasks = ArrayList<Future<Bitmap>>()

    /** Decodes the background and every element (scaled), then hands them to [onLoaded]; a new load replaces the last. */
    fun load(bgUrl: String, elements: List<Element>, scale: Float) {
        // A cancelled future makes its blocked get throw, ending the stale decode.
        pendingTasks.forEach { it.cancel(true) }
        pendingTasks.clear()
        CoroutineScope(job + Dispatchers.Main + exceptionHandler).launch {
            LoadElementsTask(bgUrl, elements, scale, this@BoxElementsLoader).run(this)
        }
    }

    suspend fun decodeImage(url: String): Bitmap {
        return withContext(Dispatchers.IO) {
            val futureTarget = Glide.with(context).asBitmap().load(url).skipMemoryCache(true).submit()
            pendingTasks.add(futureTarget)
            // get blocks this IO thread until Glide finishes or fails.
            futureTarget.get()
        }
    }
}
