package com.bralerix.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads the file at "url" to "localPath", reporting by local broadcast ("DownloadServiceAction")
 * its url, progress (100 when it ended) and code (0, or 1 with a message when it failed).
 */
class DownloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra("url")
        val localPath = intent?.getStringExtra("localPath")
        if (url.isNullOrEmpty() || localPath.isNullOrEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        serviceId++
        Thread {
            try {
                download(url, File(localPath))
                send(url, 0, 100, null)
            } catch (e: Exception) {
                send(url, 1, 100, e.message)
            }
            stopSelf(startId)
        }.start()
        return START_NOT_STICKY
    }

    private fun download(url: String, target: File) {
        target.parentFile?.mkdirs()
        val temp = File(target.path + ".tmp")
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw java.io.IOException("HTTP " + response.code)
            val total = body.contentLength()
            var read = 0L
            var lastProgress = -1
            body.byteStream().use { input ->
                FileOutputStream(temp).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        read += count
                        val progress = if (total > 0) (read * 99 / total).toInt() else 0
                        if (progress != lastProgress) {
                            lastProgress = progress
                            send(url, 0, progress, null)
                        }
                    }
                }
            }
        }
        target.delete()
        if (!temp.renameTo(target)) throw java.io.IOException("rename failed")
    }

    private fun send(url: String, code: Int, progress: Int, message: String?) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent("DownloadServiceAction").putExtra("url", url).putExtra("code", code)
                .putExtra("progress", progress).putExtra("message", message)
        )
    }

    companion object {
        /** How many downloads the service was started for. */
        @JvmField
        var serviceId = 0
    }
}
