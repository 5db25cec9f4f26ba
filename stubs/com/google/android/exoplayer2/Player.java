// Stand-in for ExoPlayer (com.google.android.exoplayer2): the player a StyledPlayerView shows.
package com.google.android.exoplayer2;

import android.view.Surface;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    void prepare();

    void play();

    void pause();

    boolean isPlaying();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void setVolume(float volume);

    long getCurrentPosition();

    long getDuration();

    void seekTo(long positionMs);

    void setVideoSurface(Surface surface);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void release();

    /** Whether a command is available (R8 name j); the stand-in offers no track selection. */
    default boolean j(int command) {
        return false;
    }

    /** The track selection parameters (R8 name o). */
    default TrackSelectionParameters o() {
        return new TrackSelectionParameters();
    }

    /** Sets the track selection parameters (R8 name v). */
    default void v(TrackSelectionParameters parameters) {
    }

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) { }

        default void onIsPlayingChanged(boolean isPlaying) { }

        default void onPlayerError(Exception error) { }

        default void onRenderedFirstFrame() { }

        default void onVideoSizeChanged(VideoSize videoSize) { }

        default void onMetadata(Metadata metadata) { }
    }
}
