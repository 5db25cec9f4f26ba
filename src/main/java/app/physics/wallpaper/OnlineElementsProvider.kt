/*
 * Loads a background image and one image per element with Glide, then passes them to the listener
 * as a background drawable plus a list of DrawableElements. start launches one coroutine on the
 * main dispatcher that starts every decode at once and awaits them all before calling onLoaded.
 * Each decode records its Glide future in jobs under lock, so cancelAll can cancel both the
 * coroutines and any load still blocked in get.
 */
package app.physics.wallpaper

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.ArrayMap

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.FixedSizeDrawable
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.DrawableElement
import com.tallatro.jbox2d.Element

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.Future

import log.LogUtil

class OnlineElementsProvider(private val viewScale: Float) : ElementsProviderBase() {
    init {
        LogUtil.i("viewScale = $viewScale")
    }

    /**
     * Filled from IO threads by decodeImage and drained by cancelAll, so every access holds lock.
     */
    private val jobs = ArrayList<Future<Drawable>>()

    /**
     * Installed as the scope's exception handler, so a failure of the coroutine launched by start
     * goes to listener.onError; cancellation exceptions never reach it.
     */
    private inner class ErrorHandlerScope : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            listener?.onError(exception)
        }
    }

    private val errorScope = ErrorHandlerScope()
    private val job = Job()
    val scope = CoroutineScope(Dispatchers.Main + job + errorScope)
    val lock = Any()

    private suspend fun decodeImage(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        scaled: Boolean
    ): Drawable {
        // future.get blocks until Glide finishes, so it runs on the IO dispatcher instead of the
        // main thread.
        return withContext(Dispatchers.IO) {
            val builder: RequestBuilder<Drawable> =
                Glide.with(context).load(url)
            val future = builder
                .skipMemoryCache(true).submit(width, height)
            synchronized(lock) {
                jobs.add(future)
            }
            // Throws if the load fails or cancelAll cancelled the future, which fails the whole
            // start coroutine.
            val drawable = future.get()
            if (!scaled) {
                return@withContext drawable
            }
            // Example: density 3.0 gives systemScale 1.5, so with viewScale 1 a 100x80 image
            // becomes 150x120; density 2.0 gives exactly 1 and returns the image unchanged.
            val systemScale = Resources.getSystem().displayMetrics.density / 2f
            val scale = systemScale * viewScale
            if (scale == 1f) {
                return@withContext drawable
            }
            val dw = (drawable.intrinsicWidth * scale).toInt()
            val dh = (drawable.intrinsicHeight * scale).toInt()
            return@withContext FixedSizeDrawable(drawable, dw, dh)
        }
    }

    fun start(context: Context, elements: BoxElements) {
        scope.launch {
            val bgDeferred = async {
                // Int.MIN_VALUE is Glide's original-size value; the background is never rescaled.
                decodeImage(context, elements.bgUrl, Int.MIN_VALUE, Int.MIN_VALUE, false)
            }
            // An element equal to an earlier one replaces its entry and yields one
            // DrawableElement.
            val deferredMap: MutableMap<Element, Deferred<Drawable>> = ArrayMap()
            for (element in elements.elements) {
                val deferred = async {
                    decodeImage(context, element.url, Int.MIN_VALUE, Int.MIN_VALUE, true)
                }
                deferredMap[element] = deferred
            }
            // All decodes are already running, so awaiting here only collects their results.
            val background: Drawable = bgDeferred.await()
            val list = ArrayList<DrawableElement>()
            for ((item, value) in deferredMap) {
                val drawable = value.await()
                // shape 1 marks a circle element
                list.add(
                    DrawableElement(
                        drawable,
                        item.density,
                        item.shape == 1
                    )
                )
            }
            listener?.onLoaded(background, list)
        }
    }

    fun cancelAll() {
        if (job.isActive) {
            job.cancel()
        }
        synchronized(lock) {
            try {
                for (i in 0 until jobs.size) {
                    val item = jobs.getOrNull(i)
                    item?.apply {
                        // Only pending futures are cancelled, then the list is emptied.
                        if (!this.isCancelled && !this.isDone) {
                            this.cancel(true)
                        }
                    }
                }
                jobs.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
