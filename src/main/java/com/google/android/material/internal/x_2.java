package com.google.android.material.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.Toolbar;

/** Toolbar helpers. */
public final class x_2 {
    private x_2() {
    }

    /** The toolbar's menu view, or null before it has a menu. */
    public static ViewGroup a(Toolbar toolbar) {
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            View child = toolbar.getChildAt(index);
            if (child instanceof ActionMenuView) {
                return (ViewGroup) child;
            }
        }
        return null;
    }
}
