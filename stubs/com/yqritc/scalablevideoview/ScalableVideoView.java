// Stand-in for ScalableVideoView (com.yqritc:android-scalablevideoview): a TextureView playing a
// video with Android's MediaPlayer on its surface. b/c/d/g are the library's obfuscated
// isPlaying/pause/start/stop as the app calls them.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public MediaPlayer a;
    protected ScalableType scalableType = ScalableType.NONE;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    private MediaPlayer player() {
        if (a == null) {
            a = new MediaPlayer();
            if (isAvailable()) {
                a.setSurface(new Surface(getSurfaceTexture()));
            }
        } else {
            a.reset();
        }
        return a;
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        player().setDataSource(context, uri);
    }

    public void setDataSource(String path) throws IOException {
        player().setDataSource(path);
    }

    public void setScalableType(ScalableType type) {
        scalableType = type;
        requestLayout();
    }

    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        a.setOnPreparedListener(listener);
        a.prepareAsync();
    }

    public boolean b() {
        return a.isPlaying();
    }

    public void c() {
        a.pause();
    }

    public void d() {
        a.start();
    }

    public void g() {
        a.stop();
    }

    public boolean isPlaying() {
        return b();
    }

    public void pause() {
        c();
    }

    public void start() {
        d();
    }

    public void stop() {
        g();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        a.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        a.setOnErrorListener(listener);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        a.setOnInfoListener(listener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (a != null) {
            a.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
