/*
 * Plays a saved video as a live wallpaper. Each engine draws the player's frames through a
 * GLSurfaceView bound to the wallpaper's surface, and pauses or resumes both with visibility. A
 * non-preview engine registers itself in WallpaperHolder so other code can swap the video through
 * setVideo.
 */
package com.tallatro.videowallpaper

import android.content.Context
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Handler
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import media.MediaEntry
import media.VideoPlayer
import wallpaper.PlayerBuilder
import wallpaper.VideoRenderer
import wallpaper.VideoSource
import wallpaper.WallpaperHolder

class VideoWallpaperService : WallpaperService() {

    inner class WallpaperEngine(private val context: Context) : Engine(), VideoSource {

        private var renderer: VideoRenderer? = null

        private var glView: WallpaperGLSurfaceView? = null

        private var player: VideoPlayer? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            onSurfaceCreated(surfaceHolder)
            // Without a saved path this returns before anything is built, so renderer, view and
            // player stay null and later callbacks skip their work.
            val uri = context.getSharedPreferences("video_wallpaper_setting", 0)
                .getString("video_path", null)?.let { Uri.parse(it) } ?: return
            renderer = VideoRenderer(context)
            glView = WallpaperGLSurfaceView(context)
            glView!!.setEGLContextClientVersion(2)
            // Asks to keep the EGL context across onPause, so hiding the wallpaper need not
            // rebuild GL state.
            glView!!.setPreserveEGLContextOnPause(true)

            glView!!.setRenderer(renderer)

            glView!!.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY

            val builtPlayer = PlayerBuilder(this@VideoWallpaperService)
                .build()

            renderer?.setPlayer(builtPlayer)

            player = builtPlayer as VideoPlayer

            loadVideo(uri)
            // Only the real wallpaper, not the preview, is registered to receive new videos.
            if (!isPreview()) WallpaperHolder.engine = this
        }

        override fun onDestroy() {
            if (!isPreview()) WallpaperHolder.engine = null
        }

        override fun onSurfaceChanged(
            holder: SurfaceHolder, format: Int,
            width: Int, height: Int
        ) {
            super.onSurfaceChanged(holder, format, width, height)
            renderer?.let {
                // Resizes only on a real change: a repeated 1080x1920 report leaves updateSize
                // uncalled.
                if (it.width != width || it.height != height) {
                    it.width = width
                    it.height = height
                    it.updateSize()
                }
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            player?.let { exoPlayer ->
                Handler(exoPlayer.looper).post {
                    exoPlayer.release()
                    player = null
                }
            }
            // Runs GLSurfaceView's detach handling, which stops its render thread, since this view
            // is not added to a window here.
            glView?.releaseView()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            renderer?.let {
                // The player may only be driven from its own looper thread.
                val needsPlay =
                    (player?.looper?.thread == Thread.currentThread())
                // When called off the player's thread, playback state is left as is, but GL
                // rendering still pauses or resumes.
                if (visible) {
                    if (needsPlay) {
                        player?.setPlayWhenReady(true)
                    }
                    glView?.onResume()
                } else {
                    if (needsPlay) {
                        player?.setPlayWhenReady(false)
                    }
                    glView?.onPause()
                }
            }
        }

        /**
         * Replaces the current media item and prepares it, and does nothing while player is null.
         */
        fun loadVideo(uri: Uri) {
            player?.apply {
                val entryBuilder = MediaEntry.Builder()
                entryBuilder.uri = uri
                setMediaItem(
                    entryBuilder.build()
                )
                prepare()
            }
        }

        override fun setVideo(uri: Uri) {
            loadVideo(uri)
        }

        inner class WallpaperGLSurfaceView(context: Context) : GLSurfaceView(context) {

            /**
             * Hands GL the engine's surface so frames draw on the wallpaper, not on a view
             * surface.
             */
            override fun getHolder(): SurfaceHolder {
                return this@WallpaperEngine.surfaceHolder
            }

            fun releaseView() {
                super.onDetachedFromWindow()
            }

        }

    }

    override fun onCreateEngine(): Engine {
        // A new engine per call, so the preview and the home screen each get their own.
        return WallpaperEngine(this)
    }

}
