// Stand-in for the ExoPlayer copy inside the AppLovin SDK (subtitle decoder) under its R8 name: its free output buffers.
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

public class d_2 {
    public final ArrayDeque<k_2> availableOutputBuffers = new ArrayDeque<>();

    public void releaseOutputBuffer(k_2 buffer) {
        availableOutputBuffers.add(buffer);
    }
}
