package com.bralerix.plugin.keyboard

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.gravity.GravityController
import app.theme.Theme2
import com.bralerix.gravity.GravityView
import com.bralerix.plugin.view.KeyboardPreviewView2
import com.bralerix.plugin.view.VideoPlayer
import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.parallax.image.feature.parallax.engine.gl.ParallaxSurfaceView
import parallax.GlParallaxView
import java.util.Random

/**
 * Shows [theme] on the preview keyboard of [previewView]: the keys, background, gravity items, video and
 * parallax background the view sets up; while active (and not a still preview) it presses a random letter
 * key every 300 ms with its pop-up.
 */
class KeyboardPresenter2(val previewView: KeyboardPreviewView2, val theme: Theme2) {

    val context: Context = previewView.context
    val container: RelativeLayout = previewView
    val handler = Handler(Looper.getMainLooper())
    val suggestionStrip: View = previewView.findViewById(R.id.stripeView)
    val iconLeft: ImageView = previewView.findViewById(R.id.stickerIV)
    val iconRight: ImageView = previewView.findViewById(R.id.moreOptionIV)
    val keyboardView: KeyboardView2 = previewView.findViewById(R.id.keyboardView)
    val keyboardBackground: ImageView = previewView.findViewById(R.id.keyboardBackgroundIV)
    val popupText: TextView = previewView.findViewById(R.id.keyPopupTV)
    var layout: KeyboardLayout? = null
    var gravityView: GravityView? = null
    var gravityController: GravityController? = null
    var videoPlayer: VideoPlayer? = null
    var videoUri: Uri? = null
    var parallaxView: ParallaxSurfaceView? = null
    var parallax: GlParallaxView? = null
    var active = false
    val random = Random()
    var currentKey: KeyboardLayout.KeyInfo? = null

    val sensorHelper: GravityController?
        get() = gravityController

    val parallaxHandler: GlParallaxView?
        get() = parallax

    var isActive: Boolean
        get() = active
        @JvmName("setIsActive")
        set(value) {
            active = value
        }

    val showKeyRunnable: Runnable = object : Runnable {
        override fun run() {
            val layout = layout
            if (!active || layout == null) {
                stop()
                return
            }
            currentKey?.pressed = false
            val code = random.nextInt(26) + 'a'.code
            val key = layout.keys.firstOrNull { it.code == code }
            if (key != null) {
                currentKey = key
                key.pressed = true
                popupText.text = key.label
                popupText.visibility = View.VISIBLE
                val params = popupText.layoutParams as RelativeLayout.LayoutParams
                params.width = key.width
                params.height = key.height
                params.leftMargin = key.x + keyboardView.left
                params.topMargin = key.y + keyboardView.top - key.height
                popupText.layoutParams = params
                keyboardView.invalidate()
            }
            handler.postDelayed(this, 300L)
        }
    }

    fun start() {
        if (previewView.isPreviewOnly || active) {
            return
        }
        active = true
        handler.postDelayed(showKeyRunnable, 300L)
    }

    /** Stops pressing keys: the pressed key is released and its pop-up hidden. */
    fun stop() {
        handler.removeCallbacks(showKeyRunnable)
        currentKey?.pressed = false
        currentKey = null
        popupText.visibility = View.GONE
        keyboardView.invalidate()
    }

    fun stopAnimation() = stop()

    fun onResume() {
        start()
    }

    fun playVideo() {
        val videoPlayer = videoPlayer ?: return
        val videoUri = videoUri ?: return
        try {
            videoPlayer.setDataSource(context, videoUri)
            videoPlayer.prepareAsync { player ->
                player.isLooping = true
                player.setVolume(0f, 0f)
                player.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resumeVideo() {
        val videoPlayer = videoPlayer ?: return
        if (videoPlayer.mediaPlayer == null) {
            playVideo()
        } else if (!videoPlayer.isPlaying) {
            videoPlayer.start()
        }
    }

    /** Loads the theme's parallax layers into the parallax view (off the main thread). */
    fun initParallax() {
        val image = theme.parallaxImage ?: return
        parallax?.uploadImage(image)
    }
}
