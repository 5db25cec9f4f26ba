/*
 * Holds the font directory paths, built once when the class loads from the prefix returned by
 * x_2.e(); cacheDir is derived from rootDir.
 */
package app.font;

import android.support.v4.media.d_2;

import com.android.billingclient.api.x_2;

public final class FontPaths {
    public static String rootDir;
    public static final String fontDir;
    public static String cacheDir;

    public FontPaths() {
    }

    static {
        rootDir = x_2.e() + "/yiziyun/";
        fontDir = x_2.e() + "/font/";
        cacheDir = d_2.e(new StringBuilder(), rootDir, "cache/");
    }
}
