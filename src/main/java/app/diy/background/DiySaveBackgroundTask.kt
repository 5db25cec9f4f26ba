package app.diy.background

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import diy.theme2.ResDownloader
import java.io.File

/** Keeps the DIY creator's background pictures as files: the current theme's, and the downloaded presets. */
class DiySaveBackgroundTask {

    /** [name] with every character but letters, digits, '.', '-', '_' and '/' made '_'. */
    fun sanitizeFileName(name: String): String = name.replace(Regex("[^A-Za-z0-9._/-]"), "_")

    /** The current theme's background [drawable] as a picture file. */
    suspend fun saveThemeBgUri(themeKey: String, drawable: Drawable): Uri? =
        SaveThemeBgUriTask(this, themeKey, drawable).save()

    /** The picture at [url] downloaded once into the app's files; null when it can't be had. */
    suspend fun download(context: Context, url: String): Uri? {
        val file = File(context.filesDir, "diy_background/" + sanitizeFileName(Uri.parse(url).lastPathSegment ?: url.hashCode().toString()))
        if (file.exists() || ResDownloader.downloadFile(url, file)) {
            return Uri.fromFile(file)
        }
        file.delete()
        return null
    }
}
