// Stand-in for AppLovin's fullscreen ad presenter (R8 name a) and its posted task (b): the app's merged
// click and task hubs (h_2, j_2) call their steps; the ad stand-ins show nothing, so the steps do nothing.
package com.applovin.impl.adview.activity.b;

import android.view.View;

public class a_2 {
    public static void f(a_2 presenter, View view) {
    }

    public static final class b_2 {
        public static void a(b_2 task) {
        }
    }
}
