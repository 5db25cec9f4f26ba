package wallpaper

import android.content.Context
import com.google.android.exoplayer2.Player
import media.VideoPlayer

/** Builds the player of the video wallpaper: silent and looping. */
class PlayerBuilder(private val context: Context) {

    fun build(): Player = VideoPlayer(context).apply {
        setVolume(0f)
        repeatMode = Player.REPEAT_MODE_ALL
    }
}
