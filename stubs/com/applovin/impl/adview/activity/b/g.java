// Stand-in for AppLovin's fullscreen web video ad presenter (R8 name g): the app's task hubs (i_2, j_2) run
// its steps; the ad stand-ins show nothing, so they do nothing.
package com.applovin.impl.adview.activity.b;

public class g {
    public static void n(g presenter) {
    }

    public static void o(g presenter) {
    }
}
