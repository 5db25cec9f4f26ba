/*
 * Plays a video full-bleed as a background, zoom-cropped to fill the view and shown without
 * playback controls. setData builds and prepares a player for a URI, or frees the player for null.
 * start attaches the player and plays it, and stop pauses it and hides the view. release detaches
 * the player from the view and frees it.
 */
package com.kk.wallpaper.pack.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import media.MediaItem
import media.VideoPlayer
import lifecycle.Lifecycle2
import playback.PlayerBuilder

class VideoBackgroundView(
  context: Context,
  attrs: AttributeSet?
) : StyledPlayerView(context, attrs), Lifecycle2<Uri> {
  private var player: VideoPlayer? = null

  init {
    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    useController = false
  }

  override fun start() {
    visibility = VISIBLE
    setPlayer(player)
    player?.playWhenReady = true
  }

  override fun setData(data: Uri?) {
    data?.let {
      // Frees any earlier player before building the next one, so at most one player is held.
      release()
      val player = PlayerBuilder(context).buildVideoPlayer() as VideoPlayer
      player.setMediaItem(MediaItem.Builder().setUri(it).build())
      player.prepare()
      this.player = player
    } ?: run {
      release()
    }
  }

  override fun stop() {
    player?.playWhenReady = false
    visibility = GONE
  }

  override fun release() {
    player?.playWhenReady = false
    setPlayer(null)
    player?.release()
    player = null
  }
}
