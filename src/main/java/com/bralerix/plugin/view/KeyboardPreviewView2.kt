/*
 * Builds a keyboard theme preview like KeyboardPreviewView but driven by KeyboardPresenter2, and
 * has no pause or resume of its own. Its first layout pass sizes and styles the keys and adds
 * three optional layers: a gravity layer run by a GravityController when the theme has a shadow, a
 * video player when the theme gives a URI, and a parallax view on devices with a gyroscope.
 * Detaching stops the presenter, releases parallax and clears laidOut, so the next layout after
 * reattaching repeats the setup. Null checks on the presenter's gravity, video and parallax fields
 * keep that from adding the same layers twice.
 */
package com.bralerix.plugin.view

import android.content.Context
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.AsyncTask
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.parallax.image.feature.parallax.engine.gl.ParallaxSurfaceView
import com.bralerix.gravity.GravityView
import com.bralerix.plugin.keyboard.KeyboardLayout
import com.bralerix.plugin.keyboard.KeyboardPresenter2
import com.bralerix.plugin.view.VideoPlayer
import device.ActivityStarter
import app.gravity.GravityController
import parallax.GlParallaxView
import sensor.RotationVectorSensor

class KeyboardPreviewView2(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Cleared on detach, so a reattach reruns setup, which reapplies theme styling while the null
     * checks skip layers already built.
     */
    var laidOut = false

    var isPreviewOnly = true

    /**
     * Assigned from outside; while it is null, onLayout only marks itself done.
     */
    var presenter: KeyboardPresenter2? = null

    /**
     * Same teardown as the first preview, except that it clears laidOut where that one clears its
     * resumed flag.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val presenter = presenter
        if (presenter != null) {
            presenter.active = false
            presenter.stop()
            presenter.handler.removeCallbacksAndMessages(null)
        }
        if (presenter != null) {
            presenter.handler.removeCallbacksAndMessages(null)
            presenter.parallax?.release()
        }
        laidOut = false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        if (laidOut) {
            return
        }

        val presenter = presenter
        if (presenter != null) {
            val theme = presenter.theme
            presenter.suggestionStrip.background =
                theme.getDrawableByName("suggestionStripBackground")

            // A theme value of 0 counts as unset and falls back to the bundled suggested-word
            // color.
            var color = theme.getIntKey("colorSuggested")
            if (color == 0) {
                color = ContextCompat.getColor(presenter.context, R.color.suggested_word_color)
            }
            presenter.iconLeft.colorFilter =
                LightingColorFilter(color, 0)
            presenter.iconRight.colorFilter =
                LightingColorFilter(color, 0)

            val resources = presenter.context.resources
            val width =
                presenter.container.width - presenter.container.paddingLeft - presenter.container.paddingRight
            val keyboardWidth = resources.getDimensionPixelSize(R.dimen.keyboardWidth)
            val keyboardHeight = resources.getDimensionPixelSize(R.dimen.keyboardHeight)
            // Float ratio of usable width to design width; for example, 720 usable px against a
            // 360 px design width gives 2.0, which doubles both keyboard dimensions.
            val ratio = 1.0f * width / keyboardWidth
            val keyboardLayout = KeyboardLayout(
                presenter.context,
                (keyboardWidth * ratio).toInt(),
                (keyboardHeight * ratio).toInt())
            presenter.layout = keyboardLayout

            val keyboardView = presenter.keyboardView
            keyboardView.layout = keyboardLayout
            keyboardView.theme = theme
            val background = theme.getDrawableByName("keyBackground")
            keyboardView.keyBackground = background
            background?.getPadding(keyboardView.keyBackgroundPadding)
            val vRes = keyboardView.resources
            keyboardView.hintLetterPadding =
                vRes.getDimensionPixelSize(R.dimen.key_hint_letter_padding)
            keyboardView.hintLetterVerticalPadding =
                vRes.getDimensionPixelSize(R.dimen.key_hint_letter_vertical_padding)
            keyboardView.letterRatio =
                vRes.getFraction(R.fraction.key_letter_ratio, 1, 1)
            keyboardView.labelRatio =
                vRes.getFraction(R.fraction.key_label_ratio, 1, 1)
            keyboardView.hintLetterRatio =
                vRes.getFraction(R.fraction.key_hint_letter_ratio, 1, 1)
            keyboardView.paint.color = Color.WHITE
            keyboardView.paint.textAlign = Paint.Align.CENTER
            keyboardView.requestLayout()
            keyboardView.invalidate()

            presenter.keyboardBackground.setImageDrawable(
                theme.getDrawableByName("keyboardBackground")
            )

            // Gravity depends on hasShadow rather than an icon config. isDarkTheme picks ALIGN_TOP
            // (6) of the stripe over BELOW (3). isLightTheme moves the layer one slot past the key
            // view so it draws over the keys.
            if (presenter.gravityView == null && theme.hasShadow()) {
                val context = presenter.context
                val gravityView = GravityView(context, null)
                presenter.gravityView = gravityView

                val lp = RelativeLayout.LayoutParams(-1, -2)
                if (theme.isDarkTheme) {
                    lp.addRule(6, R.id.stripeView)
                } else {
                    lp.addRule(3, R.id.stripeView)
                }
                lp.addRule(8, R.id.keyboardBackgroundIV)
                var index = presenter.container.indexOfChild(presenter.keyboardView)
                if (theme.isLightTheme) {
                    index += 1
                }
                presenter.container.addView(gravityView, index, lp)

                val gController =
                    GravityController()
                presenter.gravityController = gController
                // startSensing is called only after start has been given the context, theme and
                // gravity view.
                gController.start(presenter.context, theme, gravityView)
                gController.startSensing()
            }

            if (presenter.videoPlayer == null) {
                // Only the theme's own URI is consulted; a null URI leaves videoUri null and
                // builds no player.
                val videoUri = theme.themeUri
                presenter.videoUri = videoUri
                if (videoUri != null) {
                    val context2 = presenter.context
                    val videoPlayer =
                        VideoPlayer(context2)
                    presenter.videoPlayer = videoPlayer
                    videoPlayer.isSoundEffectsEnabled = false
                    val lp2 = RelativeLayout.LayoutParams(-1, -1)
                    lp2.addRule(6, R.id.keyboardBackgroundIV)
                    lp2.addRule(8, R.id.keyboardBackgroundIV)
                    val container = presenter.container
                    // Added just after the background image in drawing order so the video covers
                    // it.
                    container.addView(
                        videoPlayer,
                        container.indexOfChild(presenter.keyboardBackground) + 1,
                        lp2
                    )
                    presenter.playVideo()
                }
            }

            if (theme.hasTexture() &&
                presenter.parallaxView == null &&
                ActivityStarter.isSupported(presenter.context)
            ) {
                // Parallax needs a gyroscope (sensor type 4)
                var result = false
                val sensorService2 =
                    presenter.context.getSystemService(Context.SENSOR_SERVICE)
                if (sensorService2 != null) {
                    // -1 is Sensor.TYPE_ALL; the scan stops at the first gyroscope.
                    val ls = (sensorService2 as SensorManager).getSensorList(-1)
                    val iterator2: Iterator<*> = ls.iterator()
                    while (iterator2.hasNext()) {
                        if ((iterator2.next() as Sensor).type == 4) {
                            result = true
                            break
                        }
                    }
                }
                if (result) {
                    val sensorService = presenter.context.getSystemService(Context.SENSOR_SERVICE)
                    if (sensorService != null) {
                        val rotationSensor =
                            RotationVectorSensor(sensorService as SensorManager)
                        val context3 = presenter.context
                        val parallax =
                            ParallaxSurfaceView(context3, null)
                        presenter.parallaxView = parallax
                        val cbLp = RelativeLayout.LayoutParams(-1, -2)
                        cbLp.addRule(6, R.id.keyboardBackgroundIV)
                        cbLp.addRule(8, R.id.keyboardBackgroundIV)
                        val parent = presenter.container
                        // Taking the same slot as the video pushes the video one place later, so
                        // parallax draws between the background and the video.
                        parent.addView(parallax, parent.indexOfChild(presenter.keyboardBackground) + 1, cbLp)
                        presenter.parallax =
                            GlParallaxView(
                                parallax,
                                rotationSensor,
                                presenter.context
                            )
                        // Parallax setup runs on AsyncTask's shared executor, off the layout pass.
                        AsyncTask.execute { presenter.initParallax() }
                    }
                }
            }
        }

        // Starts the presenter after each full setup, including the one repeated after a reattach.
        presenter?.start()

        laidOut = true
    }
}
