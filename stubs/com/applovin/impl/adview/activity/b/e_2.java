// Stand-in for AppLovin's fullscreen graphic ad presenter (R8 name e): the app's task hubs (i_2, j_2) run its
// steps; the ad stand-ins show nothing, so they do nothing.
package com.applovin.impl.adview.activity.b;

public class e_2 {
    public void tj() {
    }

    public static void n(e_2 presenter) {
    }
}
