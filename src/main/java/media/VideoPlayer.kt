package media

import android.content.Context
import android.os.Looper
import com.google.android.exoplayer2.SimpleExoPlayer

/** The app's video player: plays one media entry and is driven from the looper it was built on. */
open class VideoPlayer(context: Context) : SimpleExoPlayer(context) {

    val looper: Looper = Looper.myLooper() ?: Looper.getMainLooper()

    fun setMediaItem(entry: MediaEntry) {
        setMediaUri(entry.uri)
    }

    fun setMediaItem(item: MediaItem) {
        setMediaUri(item.uri)
    }
}
