package com.android.billingclient.api;

import android.view.View;

/**
 * App view helpers (R8-merged): {@link #K} shows a view, {@link #t} removes it from the layout.
 */
public final class y_2 {

    public static void K(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void t(View view) {
        view.setVisibility(View.GONE);
    }
}
