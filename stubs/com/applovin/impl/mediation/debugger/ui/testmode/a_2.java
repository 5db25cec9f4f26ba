package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

/** Stands in for AppLovin's test-mode network screen (R8 name a); the app's click hubs call its clicks. */
public class a_2 {
    public static void b(a_2 screen, View view) {
    }

    public static void c(a_2 screen, View view) {
    }
}
