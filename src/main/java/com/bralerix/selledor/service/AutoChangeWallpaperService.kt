/*
 * Runs a live wallpaper whose engine shows one image at a time from the wall content list in the
 * shared AutoChangeSettings, chosen by its currentIndex. Becoming visible, listener updates and
 * double taps all lead to startChangeWallpaper. That method looks up the URL, downloads the bitmap
 * in AppScope and posts a what-2 message to a main-looper handler. handleMessage then locks the
 * surface and drawFrame scales the bitmap onto it. These steps share frameBitmap, lastUrl, the
 * surface size and the running flag, and preview engines never update lastUrl or save settings.
 */
package com.bralerix.selledor.service

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import app.selledor.AutoChangeSettings
import app.selledor.attachCoroutine
import app.image.downloadAsBitmap
import kotlinx.coroutines.launch
import scope.AppScope
import stats.StatsTracker
import util.PrefUtils
import kotlin.math.max

class AutoChangeWallpaperService : WallpaperService() {

    override fun onCreate() {
        super.onCreate()
        Log.i("AutoWallpaperService", "onCreate: ")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("AutoWallpaperService", "onDestroy: ")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("AutoWallpaperService", "onStartCommand: flags: $flags, startId: $startId")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreateEngine(): Engine {
        return AutoChangeEngine(applicationContext)
    }

    /**
     * Registers itself as a change listener on creation and again each time it becomes visible.
     */
    inner class AutoChangeEngine(val context: Context) :
        Engine(), AutoChangeSettings.ChangeListener {

        /**
         * Set on a visible start and cleared when hidden, when a draw fails or when no URL is
         * found; it keeps onVisibilityChanged from restarting an engine that is already running.
         */
        @Volatile
        var running = false

        var surfaceWidth = 0
        var surfaceHeight = 0
        /**
         * URL last chosen by a non-preview engine, used to tell saveSettings whether the image
         * actually changed.
         */
        var lastUrl: String? = null

        var frameBitmap: Bitmap? = null
        val matrix = Matrix()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        val gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    val isDoubleTapEnable = AutoChangeSettings.userSetting?.setting?.doubleTapEnable
                    Log.d("AutoWallpaperService", "Gesture: onDoubleTapEnable:  $isDoubleTapEnable")
                    // Double taps act only when the setting allows them and never in preview; the
                    // index is refreshed before startChangeWallpaper reads currentIndex.
                    if (isDoubleTapEnable == true && !isPreview) {
                        AutoChangeSettings.refreshIndex()
                        startChangeWallpaper(1)
                    }
                    return true
                }
            })

        // Message what 2 draws the current frame bitmap
        val handler = Handler(Looper.getMainLooper()) { message ->
            handleMessage(message)
            true
        }

        fun handleMessage(message: Message) {
            val what: Int = message.what
            Log.d(
                "AutoWallpaperService",
                "Engine: handler: callback: what: $what"
            )
            // Other message codes and a surface that is no longer valid are ignored, so a draw
            // that arrives after the surface is gone does nothing.
            if (what == 2 &&
                surfaceHolder.surface.isValid
            ) {
                var canvas: Canvas? = null
                try {
                    canvas = if (Build.VERSION.SDK_INT >= 26) {
                        surfaceHolder.lockHardwareCanvas()
                    } else {
                        surfaceHolder.lockCanvas()
                    }
                    if (canvas != null) {
                        drawFrame(canvas)
                    }
                } catch (e: Exception) {
                    // A failed lock clears running so the next time the wallpaper becomes visible
                    // it starts again instead of logging already running.
                    running = false
                    Log.e(
                        "AutoWallpaperService",
                        "Engine: lockCanvas failed: $e canvas $canvas $this"
                    )
                } finally {
                    // Posting in finally releases the locked canvas even when drawFrame throws; a
                    // null canvas was never locked, so nothing is posted.
                    if (canvas != null) {
                        try {
                            surfaceHolder.unlockCanvasAndPost(canvas)
                        } catch (e: Exception) {
                            running = false
                            Log.e(
                                "AutoWallpaperService",
                                "Engine: unlockCanvasAndPost failed: $e canvas $canvas $this"
                            )
                        }
                    }
                }
            }
        }

        fun drawFrame(canvas: Canvas) {
            val bitmap = frameBitmap
            if (bitmap == null) {
                Log.w("AutoWallpaperService", "drawFrame: frameBitmap is null")
                return
            }
            matrix.reset()
            // The larger ratio fills the surface both ways, and with no translation the overflow
            // is cut off at the right or bottom. For example, a 1080x2400 surface and a 1000x1000
            // bitmap give 1.08 and 2.4, so the bitmap is drawn at 2400x2400. Before the surface
            // size is known, the bitmap is drawn unscaled.
            if (surfaceWidth > 0 && surfaceHeight > 0) {
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                val scaleWidth = surfaceWidth.toFloat() / bitmapWidth
                val scaleHeight = surfaceHeight.toFloat() / bitmapHeight
                val d = max(scaleWidth, scaleHeight)
                matrix.postScale(d, d)
                Log.d(
                    "AutoWallpaperService",
                    "Engine: drawFrame: scaleWidth: $scaleWidth, scaleHeight: $scaleHeight, scale: $d"
                )
            }
            canvas.drawBitmap(bitmap, matrix, paint)
        }

        /**
         * millisecond is the wait between the download finishing and the draw: 0 from visibility
         * and listener updates, 1 from a double tap.
         */
        fun startChangeWallpaper(millisecond: Long) {
            val userSetting = AutoChangeSettings.userSetting
            val wallpapers = userSetting?.wallContent?.list
            var url: String? = null
            if (wallpapers != null) {
                // Reset an out-of-range index
                if (AutoChangeSettings.currentIndex < 0 || AutoChangeSettings.currentIndex >= wallpapers.size) {
                    AutoChangeSettings.currentIndex = 0
                    PrefUtils.putInt("pref_auto_wall_index", AutoChangeSettings.currentIndex)
                }
                val wallpaper = wallpapers.getOrNull(AutoChangeSettings.currentIndex)
                url = wallpaper?.url
                Log.d("AutoChangeSettings", "getIndexAndIncrement: indexWallpaper: " + AutoChangeSettings.currentIndex + ", wallpapers.size: " + wallpapers.size + ", url: " + url)
            }
            // No list, no entry at the index or an empty URL stops the engine and cancels any
            // queued draw.
            if (url.isNullOrEmpty()) {
                running = false
                handler.removeMessages(2)
                Log.e("AutoWallpaperService", "Engine: startChangeWallpaper: wallpaper is null")
                return
            }
            var changed = false
            // changed is computed before lastUrl is overwritten; preview engines leave it false
            // and keep lastUrl untouched.
            if (!isPreview) {
                changed = url != lastUrl
                lastUrl = url
            }
            AppScope.launch {
                frameBitmap = downloadAsBitmap(url, context)
                // Earlier queued draws are dropped so only one draw for the newest bitmap stays
                // pending.
                handler.removeMessages(2)
                val message: Message =
                    handler.obtainMessage(2)
                handler.sendMessageDelayed(message, millisecond)
                Log.i(
                    "AutoWallpaperService",
                    "Engine: sendDrawWallpaperMessage, delay: $millisecond"
                )
                if (!isPreview) {
                    // Saving waits until the download returns and passes whether the URL differs
                    // from the previous non-preview one.
                    AutoChangeSettings.saveSettings(changed)
                }
                Log.i(
                    "AutoWallpaperService",
                    "Engine: startChangeWallpaper: frameBitmap: $frameBitmap"
                )
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            Log.i("AutoWallpaperService", "Engine: onCreate: surfaceHolder: $surfaceHolder")
            AutoChangeSettings.addListener(this)
            // Restores the persisted index before any draw; startChangeWallpaper resets it to 0 if
            // it no longer fits the list.
            AutoChangeSettings.currentIndex =
                PrefUtils.getInt("pref_auto_wall_index", 0)
            // With no settings loaded, attachCoroutine is launched in AppScope and not awaited, so
            // onCreate returns before it completes.
            if (AutoChangeSettings.userSetting == null) {
                AppScope.launch { attachCoroutine() }
                Log.d("AutoChangeSettings", "attach: loadWallpapers size: ${AutoChangeSettings.userSetting?.wallContent?.list?.size}")
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            Log.i("AutoWallpaperService", "Engine: onDestroy: ")
            running = false
            handler.removeCallbacksAndMessages(this)
            AutoChangeSettings.listeners.removeAll { it == this }
        }

        override fun onSurfaceChanged(
            holder: SurfaceHolder?,
            format: Int,
            width: Int,
            height: Int
        ) {
            super.onSurfaceChanged(holder, format, width, height)
            Log.i(
                "AutoWallpaperService",
                "Engine: onSurfaceChanged: holder: $holder, format: $format, width: $width, height: $height"
            )
            // Stored for drawFrame; a new size takes effect only at the next draw, since nothing
            // is redrawn here.
            surfaceWidth = width
            surfaceHeight = height
        }

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            Log.i("AutoWallpaperService", "Engine: onSurfaceCreated: holder: $holder")
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            Log.i("AutoWallpaperService", "Engine: onSurfaceDestroyed: holder: $holder")
        }

        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
            Log.i("AutoWallpaperService", "Engine: onTouchEvent: action: " + event.action)
            // Passes each touch to the detector so onDoubleTap above can fire.
            gestureDetector.onTouchEvent(event)
        }

        /**
         * Listener callback; preview engines ignore it, so only the applied wallpaper follows
         * changes sent through AutoChangeSettings.
         */
        override fun onUpdate() {
            Log.d("AutoWallpaperService", "Engine: onUpdate")
            if (!isPreview) {
                startChangeWallpaper(0)
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            Log.i("AutoWallpaperService", "Engine: onVisibilityChanged: visible: $visible")
            if (visible) {
                AutoChangeSettings.addListener(this)
                // Repeated visible events while running do nothing, so the image is not downloaded
                // again and stats are tracked once per start.
                if (running) {
                    Log.w("AutoWallpaperService", "Engine: start: already running")
                } else {
                    running = true
                    if (!isPreview) {
                        AutoChangeSettings.saveSettings(true)
                    }
                    startChangeWallpaper(0)
                    StatsTracker.track()
                }
            } else {
                // Hiding stops the engine and drops any queued draw.
                running = false
                handler.removeMessages(2)
            }
        }
    }


}
