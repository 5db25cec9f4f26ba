package com.bralerix.modularization;

import android.content.Context;

/**
 * The Font module: whether it is in this build, and its implementation (made by the registered callback).
 */
public abstract class Font extends Module {

    private static GetInstanceCallback sCallback;
    private static Font sInstance;

    public static boolean isSupport() {
        return isSupported("Font");
    }

    public static synchronized void setGetInstanceCallback(GetInstanceCallback callback) {
        sCallback = callback;
        sInstance = null;
    }

    public static synchronized Font getInstance() {
        if (sInstance == null && sCallback != null) {
            sInstance = (Font) sCallback.getInstance();
        }
        return sInstance;
    }

    public abstract void initFontCenter(String appKey, Context applicationContext);

    /** Where downloaded and installed fonts are kept. */
    public abstract void setFontFolder(String folder);
}
