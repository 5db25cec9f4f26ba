// Stand-in for the ExoPlayer copy inside the AppLovin SDK (decoder output buffer) under its R8 name.
package com.applovin.exoplayer2.c;

public class i_2 {

    /** Takes a used output buffer back. */
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
