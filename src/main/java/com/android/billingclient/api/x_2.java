package com.android.billingclient.api;

import android.app.UiModeManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;
import android.opengl.GLUtils;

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

    /** Whether the device has a connected network. */
    public static boolean f0(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The live wallpaper now set, or null when a still picture is set. */
    public static WallpaperInfo O(Context context) {
        return WallpaperManager.getInstance(context).getWallpaperInfo();
    }

    /** The app's storage root: its external files folder, or its internal one when there is none. */
    public static String e() {
        Context context = appContext != null ? appContext : android.app.ActivityThread.currentApplication();
        java.io.File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** Lower-case hex MD5 of [text] (cache keys, file names, request signs). */
    public static String V(String text) {
        return util.Md5Kt.md5(text);
    }

    /** Closes [closeable] if there is one, ignoring failures. */
    public static void C(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /** Uploads [bitmap] as a new GL texture (on the GL thread) and returns its id. */
    public static int j0(Bitmap bitmap) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return ids[0];
    }
}
