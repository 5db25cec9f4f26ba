package video

import android.content.Context
import android.net.Uri

/** The video the video live wallpaper plays (read by VideoWallpaperService when it starts). */
object VideoWallpaperState {

    fun setVideoWallpaper(context: Context, uri: Uri) {
        context.getSharedPreferences("video_wallpaper_setting", Context.MODE_PRIVATE)
            .edit()
            .putString("video_path", uri.toString())
            .apply()
    }
}
