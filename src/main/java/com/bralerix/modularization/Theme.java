package com.bralerix.modularization;

import android.graphics.Typeface;

/**
 * The Theme module: whether it is in this build, and the key-label font the current theme brings
 * (set by the font module and the theme manager, read when the keys are drawn).
 */
public class Theme extends Module {

    private static GetInstanceCallback sCallback;
    private static Theme sInstance;

    private Typeface themeFontType;

    public static boolean isSupport() {
        return isSupported("Theme");
    }

    public static synchronized void setGetInstanceCallback(GetInstanceCallback callback) {
        sCallback = callback;
        sInstance = null;
    }

    public static synchronized Theme getInstance() {
        if (sInstance == null) {
            sInstance = sCallback != null ? (Theme) sCallback.getInstance() : new Theme();
        }
        return sInstance;
    }

    public Typeface getThemeFontType() {
        return themeFontType;
    }

    public void setThemeFontType(Typeface typeface) {
        themeFontType = typeface;
    }
}
