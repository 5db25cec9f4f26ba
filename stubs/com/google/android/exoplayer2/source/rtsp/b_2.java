// Stand-in for ExoPlayer's RTSP source: the callback type of its message channel, which the app's merged callbacks carry.
package com.google.android.exoplayer2.source.rtsp;

public final class b_2 {

    private b_2() {
    }

    public interface a_2 {
    }
}
