/*
 * Builds an OkHttpClient that signs each request through SignHeaderInterceptor and caches
 * responses on disk in a request-cache folder. It prefers the first external cache directory and
 * falls back to the app's internal cache directory.
 */
package app.data.network

import androidx.core.content.ContextCompat
import okhttp3.Cache
import okhttp3.OkHttpClient
import sign.AppSigner
import java.io.File
import java.util.concurrent.TimeUnit

object HttpClientFactory {
    fun createHttpClient(): OkHttpClient {
        val context = com.bralerix.plugin.manager.App.getContext()
        val cacheDirs = ContextCompat.getExternalCacheDirs(context)
        // Falls back to context.cacheDir when the external list is null or empty, or when its
        // first entry is null.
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
        return OkHttpClient.Builder().run {
            // Signature and app key are read once here, so each client holds the values current
            // when it was built.
            addInterceptor(SignHeaderInterceptor(AppSigner.getSignature(context), AppSigner.getAppKey(context)))
            connectTimeout(45, TimeUnit.SECONDS)
            readTimeout(55, TimeUnit.SECONDS)
            writeTimeout(45, TimeUnit.SECONDS)
            // 50 MB 请求缓存
            cache(Cache(requestCacheDir, 50 * 1024.toLong() * 1024))
            followRedirects(true)
            build()
        }
    }
}
