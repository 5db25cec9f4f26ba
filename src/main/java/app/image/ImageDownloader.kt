/*
 * Fetches an image URL through Glide as a bitmap on the IO dispatcher, skipping the memory cache,
 * and returns null when loading throws.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadAsBitmap(url: String, context: Context): Bitmap? {
    return withContext(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        try {
            bitmap = Glide.with(context).asBitmap().load(url).skipMemoryCache(true).submit().get()
        } catch (e: Exception) {
            // A failed download yields null
        }
        bitmap
    }
}
