// Stand-in for ExoPlayer (analytics.AnalyticsListener) under its R8 name; the events the app's merged callbacks send.
package g4;

import g5.s_2;
import h6.n_2;

public interface b_2 {

    /** Where an event happened (the player's timeline position). */
    interface a_2 {
    }

    default void I() {
    }

    default void v0(a_2 time, s_2 loadData) {
    }

    default void q() {
    }

    default void s() {
    }

    default void onVideoSizeChanged(n_2 size) {
    }

    default void x0() {
    }
}
