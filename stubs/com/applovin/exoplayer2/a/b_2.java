// Stand-in for the ExoPlayer copy inside the AppLovin SDK: the analytics listener of its player.
package com.applovin.exoplayer2.a;

public interface b_2 {

    /** Where an analytics event happened (the player's timeline position). */
    interface a_2 {
    }
}
