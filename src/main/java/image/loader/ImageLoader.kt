package image.loader

import android.graphics.Bitmap
import com.kk.parallax3d.model.BitmapElement
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class ImageLoader(
    val listener: (
        bitmapElements: List<BitmapElement>
    ) -> Unit,
    private val errorCallback: (() -> Unit)?
) {
    val exceptionHandler: CoroutineExceptionHandler = LoadExceptionHandler()

    internal abstract suspend fun decodeImage(url: String): Bitmap?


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
