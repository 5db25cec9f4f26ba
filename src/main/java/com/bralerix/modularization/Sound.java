package com.bralerix.modularization;

/**
 * The Sound module: whether it is in this build, and its implementation (made by the registered callback).
 */
public abstract class Sound extends Module {

    private static GetInstanceCallback sCallback;
    private static Sound sInstance;

    public static boolean isSupport() {
        return isSupported("Sound");
    }

    public static synchronized void setGetInstanceCallback(GetInstanceCallback callback) {
        sCallback = callback;
        sInstance = null;
    }

    public static synchronized Sound getInstance() {
        if (sInstance == null && sCallback != null) {
            sInstance = (Sound) sCallback.getInstance();
        }
        return sInstance;
    }
}
