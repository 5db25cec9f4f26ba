// Stand-in for ExoPlayer (com.google.android.exoplayer2): a video's size, as Player.Listener reports it.
package com.google.android.exoplayer2.video;

public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
