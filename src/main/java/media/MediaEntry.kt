package media

import android.net.Uri

/** One video to play, built with [Builder]. */
class MediaEntry private constructor(val uri: Uri?) {

    class Builder {
        var uri: Uri? = null

        fun build(): MediaEntry = MediaEntry(uri)
    }
}
