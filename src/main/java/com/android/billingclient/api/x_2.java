package com.android.billingclient.api;

import android.app.UiModeManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import java.io.Closeable;

/**
 * App helpers (R8-merged); {@link #b0} keeps the application context for them.
 */
public final class x_2 {

    public static Context appContext;

    /** The UI mode service, taken at statistics start-up. */
    public static UiModeManager g_3;

    public static void b0(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The live wallpaper now set, or null when a still picture is set. */
    public static WallpaperInfo O(Context context) {
        return WallpaperManager.getInstance(context).getWallpaperInfo();
    }

    /** Closes [closeable] if there is one, ignoring failures. */
    public static void C(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
