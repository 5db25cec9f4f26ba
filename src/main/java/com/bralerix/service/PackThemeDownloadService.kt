package com.bralerix.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.theme.ThemeManager
import okhttp3.OkHttpClient
import okhttp3.Request
import util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * Downloads a pack theme's zip, unpacks it into its own folder and adds it to the pack themes,
 * reporting progress and the result (status 1 done, 3 failed) by local broadcast for its URL.
 */
class PackThemeDownloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(EXTRA_URL)
        val pkgName = intent?.getStringExtra(EXTRA_PACKAGE)
        if (url.isNullOrEmpty() || pkgName.isNullOrEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val name = intent.getStringExtra(EXTRA_NAME).orEmpty()
        Thread {
            val themeDir = download(url, pkgName)
            android.os.Handler(mainLooper).post {
                val added = themeDir != null && ThemeManager.getInstance().addPackTheme(name, themeDir.absolutePath, pkgName) != null
                if (added) ThemeManager.getInstance().savePackThemes()
                sendStatus(url, if (added) STATUS_DONE else STATUS_FAILED)
                stopSelf(startId)
            }
        }.start()
        return START_NOT_STICKY
    }

    /** Fetches and unpacks the zip; the theme's folder, or null when it failed. */
    private fun download(url: String, pkgName: String): File? {
        val packDir = File(FileUtils.getDir(this, "pack_themes"), pkgName)
        val zipFile = File(packDir, "theme.zip")
        val themeDir = File(packDir, "theme")
        return try {
            packDir.mkdirs()
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return null
                val total = body.contentLength()
                var read = 0L
                var lastProgress = -1
                body.byteStream().use { input ->
                    FileOutputStream(zipFile).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            read += count
                            val progress = if (total > 0) (read * 100 / total).toInt() else 0
                            if (progress != lastProgress) {
                                lastProgress = progress
                                sendProgress(url, progress)
                            }
                        }
                    }
                }
            }
            themeDir.deleteRecursively()
            unzip(zipFile, themeDir)
            zipFile.delete()
            themeDir
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun unzip(zipFile: File, targetDir: File) {
        val root = targetDir.canonicalPath + File.separator
        ZipInputStream(zipFile.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val out = File(targetDir, entry.name)
                if (!out.canonicalPath.startsWith(root)) continue
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    FileOutputStream(out).use { zip.copyTo(it) }
                }
            }
        }
    }

    private fun sendProgress(url: String, progress: Int) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent(ACTION_PROGRESS).putExtra("url", url).putExtra("progress", progress)
        )
    }

    private fun sendStatus(url: String, status: Int) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent(ACTION_STATUS).putExtra("url", url).putExtra("status", status).putExtra("show_tip", status == STATUS_FAILED)
        )
    }

    companion object {
        const val ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED"
        const val ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED"
        const val STATUS_DONE = 1
        const val STATUS_FAILED = 3
        private const val EXTRA_NAME = "name"
        private const val EXTRA_URL = "url"
        private const val EXTRA_PACKAGE = "package_name"

        fun startDownload(context: Context, name: String, url: String, pkgName: String) {
            context.startService(
                Intent(context, PackThemeDownloadService::class.java)
                    .putExtra(EXTRA_NAME, name)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_PACKAGE, pkgName)
            )
        }
    }
}
