/*
 * Fetches a URL as a local file through Glide, blocking an IO-dispatcher thread until the file is
 * ready.
 */
package wallpaper.download

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 从网络上下载图片
 */
suspend fun downloadFile(url: String, context: Context): File? = withContext(Dispatchers.IO) {
    // Any failure is printed and becomes null, which callers treat as skipping that image.
    runCatching {
        Glide.with(context)
            .asFile()
            .skipMemoryCache(true)
            .load(url)
            .submit()
            .get()
    }.getOrElse { throwable ->
        throwable.printStackTrace()
        null
    }
}
