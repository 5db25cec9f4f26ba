// Stand-in for the ExoPlayer copy inside the AppLovin SDK (a DRM session manager) under its R8 name.
package com.applovin.exoplayer2.d;

public class g {

    /** The event dispatcher of the DRM session manager. */
    public static class a_2 {
        /** Delivers a DRM event to [manager]; the stand-in player has no DRM sessions. */
        public static void c(a_2 dispatcher, g manager) {
        }
    }
}
