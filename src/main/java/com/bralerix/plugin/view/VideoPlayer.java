/*
 * Guards calls on the inherited media player field a so they do nothing once the player is gone.
 * When the surface texture is destroyed, a is stopped, released and set to null, and each guarded
 * override checks a first, so calls made after teardown do not reach a released or missing player.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.yqritc.scalablevideoview.ScalableVideoView;

public class VideoPlayer extends ScalableVideoView {
    public VideoPlayer(Context context) {
        super(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Forwards to the superclass only while a is non-null, and otherwise returns false.
     */
    @Override
    public final boolean b() {
        if (a != null) {
            return super.b();
        }
        return false;
    }

    /**
     * c, d and g follow the same guard: they are forwarded only while a is non-null.
     */
    @Override
    public final void c() {
        if (a != null) {
            super.c();
        }
    }

    @Override
    public final void d() {
        if (a != null) {
            super.d();
        }
    }

    @Override
    public final void g() {
        if (a != null) {
            super.g();
        }
    }

    /**
     * Stops and releases the player, then clears a so the guards above skip later calls; returning
     * false tells TextureView not to release the texture itself.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        MediaPlayer player = this.a;
        if (player != null) {
            player.stop();
            this.a.release();
            this.a = null;
        }
        return false;
    }

    /**
     * With no player, the listener is dropped here rather than handed to the superclass, so
     * listeners must be set while a player exists.
     */
    @Override
    public void setOnCompletionListener(@Nullable MediaPlayer.OnCompletionListener mOnCompletionListener) {
        if (a != null) {
            super.setOnCompletionListener(mOnCompletionListener);
        }
    }

    @Override
    public void setOnErrorListener(@Nullable MediaPlayer.OnErrorListener onErrorListener) {
        if (a != null) {
            super.setOnErrorListener(onErrorListener);
        }
    }

    @Override
    public void setOnInfoListener(@Nullable MediaPlayer.OnInfoListener onInfoListener) {
        if (a != null) {
            super.setOnInfoListener(onInfoListener);
        }
    }

    /**
     * Returns null after the surface texture has been destroyed.
     */
    public MediaPlayer getMediaPlayer() {
        return this.a;
    }
}
