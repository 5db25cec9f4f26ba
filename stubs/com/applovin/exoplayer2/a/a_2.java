// Stand-in for the ExoPlayer copy inside the AppLovin SDK: the analytics collector that sends player events to its listeners.
package com.applovin.exoplayer2.a;

public final class a_2 {

    private a_2() {
    }

    /** Delivers an event of [time] to [listener]; the stand-in player reports no analytics events. */
    public static void m(b_2.a_2 time, b_2 listener) {
    }

    /** Delivers a format change of [time] to [listener]; the stand-in player reports no analytics events. */
    public static void g0(b_2.a_2 time, com.applovin.exoplayer2.ak_2 format, b_2 listener) {
    }

    /** Delivers a player error of [time] to [listener]; the stand-in player reports no analytics events. */
    public static void p(b_2.a_2 time, Exception error, b_2 listener) {
    }
}
