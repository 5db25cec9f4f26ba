// Stand-in for ExoPlayer (com.google.android.exoplayer2): a Player over android.media.MediaPlayer that
// keeps its state (play-when-ready, playback state, repeat, volume) and calls its listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.google.android.exoplayer2.video.VideoSize;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Context context;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private Uri uri;
    private Surface surface;
    private boolean playWhenReady;
    private boolean playing;
    private int state = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;

    public SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void setMediaUri(Uri uri) {
        if (mediaPlayer != null && (uri == null || !uri.equals(this.uri))) {
            // A new item replaces the loaded one: the next prepare() loads it.
            mediaPlayer.release();
            mediaPlayer = null;
            setPlaying(false);
            setState(STATE_IDLE);
        }
        this.uri = uri;
    }

    public Uri getMediaUri() {
        return uri;
    }

    @Override
    public void prepare() {
        if (uri == null || mediaPlayer != null) return;
        setState(STATE_BUFFERING);
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        try {
            mp.setDataSource(context, uri);
            if (surface != null) mp.setSurface(surface);
            mp.setLooping(repeatMode != REPEAT_MODE_OFF);
            mp.setVolume(volume, volume);
            mp.setOnPreparedListener(p -> {
                setState(STATE_READY);
                for (Listener l : listeners) l.onVideoSizeChanged(new VideoSize(p.getVideoWidth(), p.getVideoHeight()));
                updatePlaying();
            });
            mp.setOnCompletionListener(p -> {
                setPlaying(false);
                setState(STATE_ENDED);
            });
            mp.setOnErrorListener((p, what, extra) -> {
                for (Listener l : listeners) l.onPlayerError(new Exception("MediaPlayer error " + what + "/" + extra));
                setState(STATE_IDLE);
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            for (Listener l : listeners) l.onPlayerError(e);
            setState(STATE_IDLE);
        }
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (Listener l : listeners) l.onPlaybackStateChanged(newState);
    }

    private void setPlaying(boolean now) {
        if (playing == now) return;
        playing = now;
        for (Listener l : listeners) l.onIsPlayingChanged(now);
    }

    private void updatePlaying() {
        if (mediaPlayer == null || state != STATE_READY) return;
        if (playWhenReady && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            for (Listener l : listeners) l.onRenderedFirstFrame();
        } else if (!playWhenReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        setPlaying(playWhenReady);
    }

    @Override public void play() { setPlayWhenReady(true); }
    @Override public void pause() { setPlayWhenReady(false); }
    @Override public boolean isPlaying() { return playing; }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        updatePlaying();
    }

    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    @Override public int getPlaybackState() { return state; }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (mediaPlayer != null) mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
    }

    @Override public int getRepeatMode() { return repeatMode; }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && state != STATE_IDLE ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && state != STATE_IDLE && state != STATE_BUFFERING ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public void seekTo(long positionMs) {
        if (mediaPlayer != null && state != STATE_IDLE) mediaPlayer.seekTo((int) positionMs);
    }

    @Override
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override public void addListener(Listener listener) { listeners.addIfAbsent(listener); }
    @Override public void removeListener(Listener listener) { listeners.remove(listener); }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setPlaying(false);
        setState(STATE_IDLE);
        listeners.clear();
    }
}
