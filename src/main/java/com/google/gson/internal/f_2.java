package com.google.gson.internal;

/**
 * App flag (R8-merged into this package): {@link #b} is set while the app's own cool font page is in front,
 * where the keyboard commits the preview text instead of sharing files or opening its panels.
 */
public final class f_2 {

    public static boolean b;

    public static boolean f() {
        return b;
    }

    public static void g(boolean value) {
        b = value;
    }
}
