// Stand-in for the ExoPlayer copy inside the AppLovin SDK: its listener set, whose events the app's merged callbacks take.
package com.applovin.exoplayer2.l;

public final class p_2 {

    /** One event handed to a listener of the set. */
    public interface a_2 {
        void invoke(Object listener);
    }
}
