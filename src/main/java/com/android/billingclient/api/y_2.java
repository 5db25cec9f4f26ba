package com.android.billingclient.api;

import android.view.View;

/**
 * App view helpers (R8-merged): {@link #K} shows a view, {@link #t} removes it from the layout.
 */
public final class y_2 {

    /** The package of the app whose editor the keyboard types into; "" when none. */
    public static String s() {
        com.android.inputmethod.latin.LatinIME ime = com.android.inputmethod.latin.LatinIME.instance;
        android.view.inputmethod.EditorInfo info = ime == null ? null : ime.getCurrentInputEditorInfo();
        return info == null || info.packageName == null ? "" : info.packageName;
    }

    public static void K(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void t(View view) {
        view.setVisibility(View.GONE);
    }

    /** Hides a view but keeps its place in the layout. */
    public static void v(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
