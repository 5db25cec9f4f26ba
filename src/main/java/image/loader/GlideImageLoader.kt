/*
 * Supplies the Glide-backed decode step for the ImageLoader base class, turning each image URL
 * into a bitmap on an IO thread; the base class launches loads and routes failures to its error
 * callback.
 */
package image.loader

import android.content.Context
import android.graphics.Bitmap
import app.util.click.ScreenSize
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.FutureTarget
import com.kk.parallax3d.model.BitmapElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlideImageLoader(
    private val context: Context,
    listener: (bitmapElements: List<BitmapElement>) -> Unit,
    errorCallback: (() -> Unit)?
) : ImageLoader(listener, errorCallback) {

    private val pendingRequests = ArrayList<FutureTarget<Bitmap>>()

    override suspend fun decodeImage(url: String): Bitmap {
        // target.get() blocks its thread until the bitmap is ready, so the work runs on the IO
        // dispatcher rather than the caller's.
        return withContext(Dispatchers.IO) {
            val requestBuilder: RequestBuilder<Bitmap> = Glide.with(context).asBitmap().load(url)
            // Bypasses Glide's memory cache and requests a bitmap sized to the screen's width and
            // height.
            val target = requestBuilder
                .skipMemoryCache(true)
                .submit(ScreenSize.width, ScreenSize.height(context))
            pendingRequests += target
            // A target stays in pendingRequests only while get is running; finally removes it
            // whether decoding returns or throws.
            try {
                return@withContext target.get()
            } finally {
                pendingRequests -= target
            }
        }
    }
}
