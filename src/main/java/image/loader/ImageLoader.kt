package image.loader

import android.graphics.Bitmap
import com.kk.parallax3d.model.BitmapElement
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.kk.parallax3d.model.Element
import scope.AppScope

abstract class ImageLoader(
    val listener: (
        bitmapElements: List<BitmapElement>
    ) -> Unit,
    private val errorCallback: (() -> Unit)?
) {
    val exceptionHandler: CoroutineExceptionHandler = LoadExceptionHandler()

    internal abstract suspend fun decodeImage(url: String): Bitmap?

    private var job: Job? = null

    /** Decodes every element's image, then hands them all to the listener; a new load replaces the last. */
    fun load(elements: List<Element>) {
        cancel()
        job = AppScope.launch(exceptionHandler) {
            LoadImagesCoroutine(elements, this@ImageLoader).run()
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }


    /**
     * Reports any failure of a load through the error callback.
     */
    private inner class LoadExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            errorCallback?.invoke()
        }
    }
}
