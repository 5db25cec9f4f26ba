package playback

import android.content.Context
import com.google.android.exoplayer2.Player
import media.VideoPlayer

/** Builds the player of a video background: silent and looping. */
class PlayerBuilder(private val context: Context) {

    fun buildVideoPlayer(): Player = VideoPlayer(context).apply {
        setVolume(0f)
        repeatMode = Player.REPEAT_MODE_ALL
    }
}
