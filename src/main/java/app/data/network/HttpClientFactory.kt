package app.data.network

import androidx.core.content.ContextCompat
import sign.AppSigner
import java.io.File
import java.util.concurrent.TimeUnit

object HttpClientFactory {
    fun createHttpClient(): mt.y_2 {
        val context = com.bralerix.plugin.manager.App.getContext()
        val cacheDirs = ContextCompat.getExternalCacheDirs(context)
        val cacheDir: File = if (cacheDirs != null && cacheDirs.isNotEmpty()) {
            (if (cacheDirs[0] != null) {
                cacheDirs[0].also {
                    if (!it.exists() || !it.isDirectory) {
                        it.mkdirs()
                    }
                }
            } else {
                context.cacheDir
            }) ?: context.cacheDir
        } else {
            context.cacheDir
        }
        val requestCacheDir = File(cacheDir, "request-cache")
        if (!requestCacheDir.exists() || !requestCacheDir.isDirectory) {
            requestCacheDir.mkdirs()
        }
        return mt.y_2.a_2().run {
            a(SignHeaderInterceptor(AppSigner.getSignature(context), AppSigner.getAppKey(context)))
            c(45, TimeUnit.SECONDS)
            d(55, TimeUnit.SECONDS)
            b(45, TimeUnit.SECONDS)
            // 50 MB 请求缓存
            k = mt.c(requestCacheDir, 50 * 1024.toLong() * 1024)
            h = true
            mt.y_2(this)
        }
    }
}
