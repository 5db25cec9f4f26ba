package media

import android.net.Uri

/** One video to play, built with [Builder]. */
class MediaItem private constructor(val uri: Uri?) {

    class Builder {
        private var uri: Uri? = null

        fun setUri(uri: Uri?): Builder {
            this.uri = uri
            return this
        }

        fun build(): MediaItem = MediaItem(uri)
    }
}
