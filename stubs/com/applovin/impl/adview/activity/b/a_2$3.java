// Stand-in for a task of AppLovin's fullscreen ad presenter (R8 name a$3) that the app's task hub (i_2) runs;
// the ad stand-ins show nothing, so it does nothing.
package com.applovin.impl.adview.activity.b;

public class a_2$3 {
    public static void a(a_2$3 task) {
    }
}
