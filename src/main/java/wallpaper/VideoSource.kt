package wallpaper

import android.net.Uri

/** A running video wallpaper that can be given a new video. */
interface VideoSource {
    fun setVideo(uri: Uri)
}
