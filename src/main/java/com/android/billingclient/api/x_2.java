package com.android.billingclient.api;

import android.app.UiModeManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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

    /** The installed font a .meta file describes (its first line, the font entry as JSON); null when unreadable. */
    public static app.font.model.FontInfo2 H(Context context, String line, int fromType) {
        try {
            app.font.model.FontInfo2 info = new com.google.gson.Gson().fromJson(line, app.font.model.FontInfo2.class);
            if (info != null) {
                info.fromType = fromType;
            }
            return info;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Lower-case hex MD5 of [text] (cache keys, file names, request signs). */
    public static String V(String text) {
        return util.Md5Kt.md5(text);
    }

    /** Shows the text [resId] in a short toast. */
    public static void E0(Context context, int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** The code part of an emoji list entry ("1f600" of "1f600|name|24"). */
    public static String N(String entry) {
        int end = entry.indexOf('|');
        return end < 0 ? entry : entry.substring(0, end);
    }

    /** The text of an emoji list entry: its comma-separated hex code points as characters. */
    public static String t0(String entry) {
        StringBuilder text = new StringBuilder();
        for (String hex : N(entry).split(",")) {
            text.appendCodePoint(Integer.parseInt(hex.trim(), 16));
        }
        return text.toString();
    }

    /** The characters of an emoji's hex code points (type: its emoji category, -1 for none). */
    public static String s0(String codes, int type) {
        return t0(codes);
    }

    /** text with the skin tone modifier put after its first code point. */
    public static String L(String text, int skinTone) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        int first = Character.charCount(text.codePointAt(0));
        return text.substring(0, first) + new String(Character.toChars(skinTone)) + text.substring(first);
    }

    /** Closes [closeable] if there is one, ignoring failures. */
    public static void C(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /** A random number of [range]. */
    public static int x0(kotlin.ranges.IntRange range) {
        return kotlin.ranges.RangesKt.random(range, kotlin.random.Random.Default);
    }

    /** The bounds of [points] (x, y pairs). */
    public static RectF M0(float[] points) {
        RectF rect = new RectF(points[0], points[1], points[0], points[1]);
        for (int i = 2; i + 1 < points.length; i += 2) {
            rect.union(points[i], points[i + 1]);
        }
        return rect;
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

    /** When the space bar was last drawn or held (elapsed realtime). */
    public static long spaceBarTime;

    /** Whether the voice input key is on (tool bar and strip show the mic); notes the space bar time. */
    public static boolean g0() {
        spaceBarTime = android.os.SystemClock.elapsedRealtime();
        Object settings = service.ServiceManager.getService(service.ServiceType.SERVICE_SETTING);
        return settings instanceof app.startup.AppSettings && ((app.startup.AppSettings) settings).isShortcutKeyEnabled(null);
    }

    /** The MD5 of the file as lower-case hex, "" when it can't be read. */
    public static String R(java.io.File file) {
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The name a theme's key layout gives a special key (shift, delete, symbols, emoji, space, enter). */
    public static String u0(int code) {
        switch (code) {
            case -1:
                return "shift";
            case -5:
                return "delete";
            case -3:
                return "symbol";
            case -11:
                return "emoji";
            case 32:
                return "space";
            case 10:
                return "enter";
            default:
                return String.valueOf(code);
        }
    }

    /** Opens url in the browser (a new task, so any context will do). */
    public static void i0(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reports that the ad place oid came into view (an ad chance). */
    public static void B(String oid) {
        app.analytics.AnalyticsReporter.ParamsBuilder params = new app.analytics.AnalyticsReporter.ParamsBuilder();
        params.putParam("oid", oid);
        ads.AdsInitializer.trackEvent(app.startup2.AppContextHolder.getInstance().getContext(), "ad", "chance", "tech", params);
    }

    /** The characters of text as a set. */
    public static java.util.HashSet<Character> q(String text) {
        java.util.HashSet<Character> set = new java.util.HashSet<>();
        for (char c : text.toCharArray()) {
            set.add(c);
        }
        return set;
    }

    /** keys[i] mapped to values[i]. */
    public static java.util.HashMap<Character, Character> o(char[] keys, char[] values) {
        java.util.HashMap<Character, Character> map = new java.util.HashMap<>();
        for (int i = 0; i < Math.min(keys.length, values.length); i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }

    /** The strings as a set. */
    public static java.util.HashSet<String> r(String[] items) {
        return new java.util.HashSet<>(java.util.Arrays.asList(items));
    }

    /** The characters joined into a builder. */
    public static StringBuilder Y(java.util.List<Character> chars) {
        StringBuilder builder = new StringBuilder(chars.size());
        for (Character c : chars) {
            builder.append(c.charValue());
        }
        return builder;
    }

    /** A linked GL program of the vertex and fragment shader sources. */
    public static int p(String vertex, String fragment) {
        return new render.ShaderProgram(vertex, fragment).getProgramId();
    }
}
