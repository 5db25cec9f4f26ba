/*
 * Renders a live preview of a keyboard theme inside a RelativeLayout and keeps all its state in a
 * KeyboardPresenter that set() creates. The first onLayout after set() sizes a KeyboardLayout to
 * the container width and styles the key view from the theme. It also adds optional gravity, video
 * and parallax layers as container children stacked around the background image. pause() and
 * resume() then stop and restart those layers and the presenter, with resumed guarding against
 * repeated calls, while onDetachedFromWindow stops the presenter and releases the parallax
 * renderer. set() must come before layout, because without a presenter onLayout only marks itself
 * done.
 */
package com.bralerix.plugin.view

import android.content.Context
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.AsyncTask
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.parallax.image.feature.parallax.engine.gl.ParallaxSurfaceView
import com.bralerix.plugin.gravity.GravityView
import com.bralerix.plugin.keyboard.KeyboardLayout
import com.bralerix.plugin.keyboard.KeyboardPresenter
import device.ActivityStarter
import app.plugin.gravity.GravitySensor
import parallax.GlParallaxView
import app.keyboard.ThemeAttrMap
import sensor.RotationVectorSensor
import app.theme.ThemeManager

class KeyboardPreviewView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * True whenever the view is not resumed; pause() checks it to return early, so pausing twice
     * does nothing.
     */
    val hasPause: Boolean
        get() = !resumed

    val hasResume: Boolean
        get() = resumed

    /**
     * Set after the first full setup in onLayout so later layout passes skip it; only set() clears
     * it, so detaching and reattaching keep the layers already built.
     */
    var laidOut = false
    /**
     * Records whether resume() or pause() ran last; onDetachedFromWindow also clears it so a later
     * resume() restarts everything.
     */
    var resumed = false

    /**
     * Null until set() is called; every setup and lifecycle step here is skipped while it is null.
     */
    var presenter: KeyboardPresenter? = null

    /**
     * Stops each optional layer that exists, then the presenter, and finally empties the
     * presenter's handler queue so no posted message or callback runs after stop().
     */
    fun pause() {
        if (hasPause) {
            return
        }
        val presenter = presenter
        if (presenter != null) {
            val gravitySensor = presenter.gravitySensor
            if (gravitySensor != null) {
                val gravityView = gravitySensor.gravityView
                val sensorManager = gravitySensor.sensorManager
                // The listener is unregistered only when the holder says it is registered, and the
                // flag is cleared afterwards, so a second pass skips this block.
                if (gravityView != null && sensorManager != null && gravitySensor.registered) {
                    val physics = gravityView.physics
                    physics.active = false
                    // Invalidating the physics container redraws it in its now inactive state.
                    physics.container.invalidate()
                    sensorManager.unregisterListener(gravitySensor.listener, gravitySensor.sensor)
                    gravitySensor.registered = false
                }
            }
            val videoPlayer = presenter.videoPlayer
            // Only a player that is playing is paused, so an idle video is left alone.
            if (videoPlayer != null && videoPlayer.isPlaying) {
                videoPlayer.pause()
            }
            val parallax = presenter.parallax
            if (parallax != null) {
                parallax.pause()
            }
        }
        if (presenter != null) {
            presenter.active = false
            presenter.stop()
            presenter.handler.removeCallbacksAndMessages(null)
        }
        resumed = false
    }

    /**
     * Reverses pause(): re-registers the gravity sensor, restarts video through the presenter,
     * resumes parallax and then starts the presenter. It does not check laidOut, so a call before
     * the first layout acts only on layers that already exist.
     */
    fun resume() {
        if (resumed) {
            return
        }

        val presenter = presenter
        if (presenter != null) {
            presenter.gravitySensor?.register()
            presenter.playVideo()
            presenter.parallax?.resume()
        }

        presenter?.start()
        resumed = true
    }

    /**
     * Unlike pause(), this also releases the parallax renderer; it clears resumed but leaves
     * laidOut set, so reattaching does not rebuild the layers.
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
        resumed = false
    }

    /**
     * Runs the one-time setup on the first layout pass after set(), when the container width is
     * known; the early return keeps every later pass cheap.
     */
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

            // A theme value of 0 counts as unset and is replaced by the bundled suggested-word
            // color, which then tints both strip icons through a LightingColorFilter that adds no
            // light.
            var color = theme.getIntKey("colorSuggested")
            if (color == 0) {
                color = ContextCompat.getColor(presenter.context, R.color.SuggestionStripView_colorSuggested)
            }
            presenter.iconLeft.colorFilter =
                LightingColorFilter(color, 0)
            presenter.iconRight.colorFilter =
                LightingColorFilter(color, 0)

            val resources = presenter.context.resources
            // Usable width leaves out the container's left and right padding.
            val width =
                presenter.container.width - presenter.container.paddingLeft - presenter.container.paddingRight
            val keyboardWidth = resources.getDimensionPixelSize(R.dimen.keyboardWidth)
            val keyboardHeight = resources.getDimensionPixelSize(R.dimen.keyboardHeight)
            // Scales the design-size keyboard to the usable width and keeps its aspect ratio; 1.0f
            // forces float division. Example: a 1080 px container with 20 px padding on each side
            // gives 1040, a 520 px design width gives a ratio of 2.0, and a 260 px design height
            // becomes 520 px.
            val ratio = 1.0f * width / keyboardWidth
            val keyboardLayout = KeyboardLayout(
                presenter.context,
                (keyboardWidth * ratio).toInt(),
                (keyboardHeight * ratio).toInt()
            )
            presenter.layout = keyboardLayout

            val keyboardView = presenter.keyboardView
            keyboardView.layout = keyboardLayout
            keyboardView.theme = theme
            val background = theme.getDrawableByName("keyBackground")
            keyboardView.keyBackground = background
            // Copies the key background's own padding into the key view's padding rect; when there
            // is no drawable the rect keeps its earlier values.
            background?.getPadding(keyboardView.keyBackgroundPadding)
            val kbvResources = keyboardView.resources
            keyboardView.hintLetterPadding =
                kbvResources.getDimensionPixelSize(R.dimen.key_hint_letter_padding)
            keyboardView.hintLetterVerticalPadding =
                kbvResources.getDimensionPixelSize(R.dimen.key_hint_letter_vertical_padding)
            // getFraction with base 1 and pbase 1 returns the raw fraction value.
            keyboardView.letterRatio =
                kbvResources.getFraction(R.fraction.key_letter_ratio, 1, 1)
            keyboardView.labelRatio =
                kbvResources.getFraction(R.fraction.key_label_ratio, 1, 1)
            keyboardView.hintLetterRatio =
                kbvResources.getFraction(R.fraction.key_hint_letter_ratio, 1, 1)
            keyboardView.paint.color = Color.WHITE
            keyboardView.paint.textAlign = Paint.Align.CENTER
            // Requesting layout and invalidating make the key view pick up the new layout and
            // styling.
            keyboardView.requestLayout()
            keyboardView.invalidate()

            presenter.keyboardBackground.setImageDrawable(
                theme.getDrawableByName("keyboardBackground")
            )

            // A gravity layer is built only once per presenter, and only when the theme config
            // lists at least one icon.
            if (presenter.gravityView == null) {
                val config = theme.config.gravityConfig
                if (config != null && config.icons.size > 0) {
                    val context = presenter.context
                    val gravityView = GravityView(context, null)
                    presenter.gravityView = gravityView

                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Rule 6 is ALIGN_TOP and rule 3
                    // is BELOW, so fullScreen starts the layer at the top of the stripe instead of
                    // under it. Rule 8 (ALIGN_BOTTOM) ends the layer at the bottom of the
                    // background image.
                    val lp =
                        RelativeLayout.LayoutParams(-1, -2)
                    if (config.fullScreen) {
                        lp.addRule(
                            6,
                            R.id.stripeView
                        )
                    } else {
                        lp.addRule(3, R.id.stripeView)
                    }
                    lp.addRule(8, R.id.keyboardBackgroundIV)
                    // Inserting at the key view's index places the layer just behind it in drawing
                    // order; aboveButtons moves it one slot later so it draws over the keys.
                    var index =
                        presenter.container.indexOfChild(presenter.keyboardView)
                    if (config.aboveButtons) {
                        index++
                    }
                    presenter.container.addView(gravityView, index, lp)
                    val gravitySensor = GravitySensor()
                    presenter.gravitySensor = gravitySensor
                    gravitySensor.gravityView = gravityView
                    // Without a sensor service no icons are added, but register() is still called
                    // on the holder below.
                    val sensorManager =
                        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                    gravitySensor.sensorManager = sensorManager
                    if (sensorManager != null) {
                        // Type 1 is the accelerometer; gravity 17 centers each icon inside the
                        // gravity view.
                        val sensor = sensorManager.getDefaultSensor(1)
                        gravitySensor.sensor = sensor
                        val flp =
                            FrameLayout.LayoutParams(-2, -2)
                        flp.gravity = 17
                        for (item in config.icons) {
                            val imageView = ImageView(context)
                            val name = item.name
                            val themeConfig = theme.config
                            // Drawables are cached by name in the theme config
                            val drawable: Drawable?
                            if (themeConfig.drawableCache.containsKey(name)) {
                                drawable = themeConfig.drawableCache[name] as Drawable?
                            } else {
                                // A name is loaded once and then reused; a null result is not
                                // cached, so a missing drawable is looked up again for every
                                // repeat of that name.
                                drawable = theme.loadDrawable(name)
                                if (drawable != null) {
                                    themeConfig.drawableCache.put(name, drawable)
                                }
                            }
                            imageView.setImageDrawable(drawable)
                            // Each icon view carries its configured shape and density as tags
                            // under the two resource ids.
                            imageView.setTag(
                                R.id.gravity_keyboard_view_circle_tag,
                                item.shape
                            )
                            imageView.setTag(
                                R.id.gravity_keyboard_view_density_tag,
                                item.density
                            )
                            gravityView.addView(imageView, flp)
                        }
                    }
                    gravitySensor.register()
                }
            }

            if (presenter.videoPlayer == null) {
                // The video lookup runs only when the attribute map knows the video attribute. A
                // pack theme supplies a file URI, and an installed APK theme supplies a raw URI
                // from its resource cache. Otherwise the raw resource named by the attribute is
                // looked up in this app's own package.
                val videoUri = if (ThemeAttrMap.ATTR_TO_RESOURCE.containsKey("keyboardBackgroundVideo")) {
                    val themeManager = ThemeManager.Holder.instance
                    val packTheme =
                        themeManager.findPackTheme(theme.themePackage)
                    if (packTheme != null) {
                        packTheme.getVideoFileUri()
                    } else {
                        val apkTheme =
                            themeManager.findApkTheme(theme.themePackage)
                        if (apkTheme != null) {
                            val resourceCache2 = apkTheme.resourceCache2
                            val videoKey = ThemeAttrMap.getResourceName("keyboardBackgroundVideo")
                            resourceCache2.getRawUri(videoKey)
                        } else {
                            // get raw
                            var resId = 0
                            val videoKey = ThemeAttrMap.getResourceName("keyboardBackgroundVideo")
                            // getIdentifier returns 0 when no such raw resource exists, and any
                            // failure is printed and leaves resId at 0; in both cases the URI is
                            // null and no video player is built.
                            try {
                                val resource = theme.context.packageManager
                                    .getResourcesForApplication(theme.context.packageName)
                                resId = resource.getIdentifier(
                                    theme.context.packageName + ":raw/" + videoKey,
                                    null, null
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (resId > 0) Uri.parse("android.resource://" + theme.context.packageName + "/" + resId)
                            else null
                        }
                    }
                } else {
                    null
                }
                presenter.videoUri = videoUri
                if (videoUri != null) {
                    val context2 = presenter.context
                    val videoPlayer =
                        VideoPlayer(context2)
                    presenter.videoPlayer = videoPlayer
                    videoPlayer.isSoundEffectsEnabled = false
                    val lp2 =
                        RelativeLayout.LayoutParams(-1, -1)
                    // Matching the parent and aligned top and bottom to the background image, the
                    // player goes just after it in drawing order so it covers the still image.
                    lp2.addRule(6, R.id.keyboardBackgroundIV)
                    lp2.addRule(
                        8, R.id.keyboardBackgroundIV
                    )
                    val container = presenter.container
                    container.addView(
                        videoPlayer,
                        container.indexOfChild(presenter.keyboardBackground) + 1,
                        lp2
                    )
                    presenter.playVideo()
                }
            }

            // Parallax needs a texture, no existing parallax view and support reported by
            // ActivityStarter.
            if (theme.hasTexture() &&
                presenter.parallaxView == null &&
                ActivityStarter.isSupported(presenter.context)
            ) {
                // Parallax needs a gyroscope (sensor type 4)
                var result = false
                val sensorService2 =
                    presenter.context.getSystemService(Context.SENSOR_SERVICE)
                if (sensorService2 != null) {
                    // -1 is Sensor.TYPE_ALL, so every sensor is scanned until a gyroscope turns
                    // up.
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
                        val parallax = ParallaxSurfaceView(context3, null)
                        presenter.parallaxView = parallax
                        val cbLp =
                            RelativeLayout.LayoutParams(-1, -2)
                        cbLp.addRule(6, R.id.keyboardBackgroundIV)
                        cbLp.addRule(8, R.id.keyboardBackgroundIV)
                        val parent = presenter.container
                        // Takes the same slot after the background as the video player, so when
                        // both exist the parallax view sits between the background and the video.
                        parent.addView(
                            parallax,
                            parent.indexOfChild(presenter.keyboardBackground) + 1,
                            cbLp
                        )
                        presenter.parallax =
                            GlParallaxView(parallax, rotationSensor, presenter.context)
                        // initParallax runs off the main thread on AsyncTask's shared executor, so
                        // the layout pass does not wait for it.
                        AsyncTask.execute { presenter.initParallax() }
                    }
                }
            }
        }

        // Starts the presenter once per setup, even if resume() has not run, without changing
        // resumed.
        presenter?.start()

        laidOut = true
    }

    /**
     * Installs a fresh presenter for the given package and clears laidOut so the next layout pass
     * builds the preview for it.
     */
    fun set(packageName: String) {
        laidOut = false
        presenter = KeyboardPresenter(this, packageName)
    }
}
