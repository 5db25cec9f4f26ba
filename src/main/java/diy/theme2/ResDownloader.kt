/*
 * Downloads a URL into a file through one lazily built shared HttpClient and reports the outcome
 * as a Boolean rather than throwing. downloadFile rejects empty URLs, creates the target's parent
 * directory and checks that the active network is connected. Only then does it move the blocking
 * request and the file copy onto the IO dispatcher.
 */
package diy.theme2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.startup2.AppContextHolder
import http.HttpClient
import http.HttpRequest
import httpimpl.HttpCallExecutor
import httputil.Streams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.io.ensureParentDir
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

object ResDownloader {

    /**
     * Built on first use and reused by every later download. The timeouts are 45 s for connect, 50
     * s for read and 60 s for write.
     */
    private val client: Lazy<HttpClient> = lazy {
        HttpClient(HttpClient.Builder().apply {
            connectTimeout(45000L, TimeUnit.MILLISECONDS)
            readTimeout(50000L, TimeUnit.MILLISECONDS)
            writeTimeout(60000L, TimeUnit.MILLISECONDS)
        })
    }

    suspend fun downloadFile(url: String, target: File): Boolean {
        if (url.isEmpty()) {
            return false
        }
        ensureParentDir(target)
        val connectivityManager = (AppContextHolder.getInstance().context
            .getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
        var activeNetworkInfo: NetworkInfo? = null
        // An exception while reading network state is swallowed and treated like having no
        // network, so the call returns false.
        try {
            activeNetworkInfo = connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
        }
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            return false
        }
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val httpRequest = HttpRequest.Builder().apply {
                    this.url(url)
                    get()
                }.build()
                val response = HttpCallExecutor(client.value, httpRequest, false).execute()
                // A response with no body returns false without opening the target file.
                val body = response.body ?: return@withContext false
                if (!response.isSuccessful) {
                    Streams.closeQuietly(body.byteStream())
                    return@withContext false
                }
                val bis = body.byteStream()
                val fos = FileOutputStream(target)
                // Copies the body in 8192-byte chunks. use closes the input stream whether or not
                // the copy succeeds.
                bis.use { it.copyTo(fos, 8192) }
                fos.flush()
                Streams.closeQuietly(fos)
                true
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }
    }
}
