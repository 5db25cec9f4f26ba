package com.applovin.impl.mediation.debugger.ui.a;

import android.view.View;

/** Stands in for AppLovin's mediation debugger list item (R8 name e); the app's click hub calls its click. */
public class e_2 {
    public static void a(e_2 item, View view) {
    }
}
