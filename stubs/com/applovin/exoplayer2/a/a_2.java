// Stand-in for the ExoPlayer copy inside the AppLovin SDK: the analytics collector that sends player events to its listeners.
package com.applovin.exoplayer2.a;

public final class a_2 {

    private a_2() {
    }

    /** Delivers an event of [time] to [listener]; the stand-in player reports no analytics events. */
    public static void m(b_2.a_2 time, b_2 listener) {
    }
}
