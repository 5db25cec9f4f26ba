// Stand-in for AppLovin's fullscreen video ad presenter (R8 name f): the app's task hubs (j_2, m_2) run its
// steps; the ad stand-ins show nothing, so they do nothing.
package com.applovin.impl.adview.activity.b;

public class f_2 {
    public static void k(f_2 presenter) {
    }

    public static void o(f_2 presenter) {
    }

    public static void p(f_2 presenter) {
    }
}
