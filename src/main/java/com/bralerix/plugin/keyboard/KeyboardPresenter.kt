package com.bralerix.plugin.keyboard

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dispatch.TaskRunnable
import app.plugin.gravity.GravitySensor
import app.theme.ThemeManager
import com.bralerix.plugin.gravity.GravityView
import com.bralerix.plugin.view.KeyboardPreviewView
import com.bralerix.plugin.view.VideoPlayer
import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.parallax.image.feature.parallax.engine.gl.ParallaxSurfaceView
import keyboard.theme.ThemeProvider
import parallax.GlParallaxView
import java.util.Random

/**
 * Shows the pack [theme] on the preview keyboard of [container]: the keys, background, gravity items, video
 * and parallax background the view sets up; while active it presses a random letter key every 300 ms
 * with its pop-up ([showKeyRunnable]).
 */
class KeyboardPresenter(val container: KeyboardPreviewView, val theme: ThemeProvider) {

    constructor(container: KeyboardPreviewView, packageName: String) : this(
        container,
        requireNotNull(ThemeManager.Holder.INSTANCE.findPackTheme(packageName)) { "no pack theme $packageName" }
    )

    /** Whether the theme's layout is the flat one (read once from the app's resources; -1 not read yet). */
    class FlatLayoutHelper(val context: Context, val themePackage: String) {
        var flatLayout = -1
    }

    val context: Context = container.context
    val handler = Handler(Looper.getMainLooper())
    val suggestionStrip: View = container.findViewById(R.id.stripeView)
    val iconLeft: ImageView = container.findViewById(R.id.stickerIV)
    val iconRight: ImageView = container.findViewById(R.id.moreOptionIV)
    val keyboardView: KeyboardView2 = container.findViewById(R.id.keyboardView)
    val keyboardBackground: ImageView = container.findViewById(R.id.keyboardBackgroundIV)
    val popupText: TextView = container.findViewById(R.id.keyPopupTV)
    val flatLayoutHelper = FlatLayoutHelper(context, theme.themePackage)
    var layout: KeyboardLayout? = null
    var gravityView: GravityView? = null
    var gravitySensor: GravitySensor? = null
    var videoPlayer: VideoPlayer? = null
    var videoUri: Uri? = null
    var parallaxView: ParallaxSurfaceView? = null
    var parallax: GlParallaxView? = null
    var active = false
    val random = Random()
    val showKeyRunnable = TaskRunnable(this, 2)

    /** The pressed key; a new one releases the one before. */
    var currentKey: KeyboardLayout.KeyInfo? = null
        set(value) {
            field?.pressed = false
            field = value
        }

    /** The keys' view, redrawn when a key is pressed. */
    val previewView: View
        get() = keyboardView

    val keyboard: KeyboardLayout?
        get() = layout

    val isRunning: Boolean
        get() = active

    fun start() {
        if (active) {
            return
        }
        active = true
        handler.postDelayed(showKeyRunnable, 300L)
    }

    fun stop() {
        handler.removeCallbacks(showKeyRunnable)
        reset()
    }

    /** Releases the pressed key and hides its pop-up. */
    fun reset() {
        currentKey = null
        popupText.visibility = View.GONE
        keyboardView.invalidate()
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

    /** Loads the theme's parallax layers into the parallax view (off the main thread). */
    fun initParallax() {
        val image = theme.parallaxImage ?: return
        parallax?.uploadImage(image)
    }
}
