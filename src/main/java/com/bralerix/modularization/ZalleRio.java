package com.bralerix.modularization;

/**
 * The ZalleRio module: whether it is in this build, and its implementation (made by the registered callback).
 */
public abstract class ZalleRio extends Module {

    private static GetInstanceCallback sCallback;
    private static ZalleRio sInstance;

    public static boolean isSupport() {
        return isSupported("ZalleRio");
    }

    public static synchronized void setGetInstanceCallback(GetInstanceCallback callback) {
        sCallback = callback;
        sInstance = null;
    }

    public static synchronized ZalleRio getInstance() {
        if (sInstance == null && sCallback != null) {
            sInstance = (ZalleRio) sCallback.getInstance();
        }
        return sInstance;
    }
}
