package com.vungle.ads;

import android.view.View;

/** Stands in for the Vungle SDK's ad view helper (R8 name b); the app's click and task hubs call it. */
public class b_2 {
    public static void d(b_2 ad, View view) {
    }

    public static void f(b_2 ad, View view) {
    }

    public static final class b {
        public static void a(b_2 ad) {
        }
    }
}
