package com.bralerix.modularization;

import android.content.Context;

import com.bralerix.zallerio.model.ZalleRioResouce;

/**
 * The ZalleRio module: whether it is in this build, and its implementation (made by the registered callback).
 */
public abstract class ZalleRio extends Module {

    private static GetInstanceCallback sCallback;
    private static ZalleRio sInstance;

    /** The cool font shown on the detail screen while the user tries it; null when no detail screen is open. */
    public static ZalleRioResouce zalleRioDetailResource;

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

    public static boolean isZalleRioDetailTry() {
        return zalleRioDetailResource != null;
    }

    public static boolean isUseZalleRio() {
        return isSupport() && getInstance() != null;
    }

    /** The id of the applied cool font; empty when none is applied. */
    public abstract String getZalleRioStyle();

    public abstract void writeZalleRioStyle(Context context, String id, ZalleRioResouce resource);

    /** The text written in the resource's letters. */
    public abstract String getZalleRioString(String text, ZalleRioResouce resource);

    /** The text written in the applied cool font, letter by letter. */
    public String getZalleRioString(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            builder.append(getZalleRioCode(text.codePointAt(i), false));
        }
        return builder.toString();
    }

    /** The applied cool font's form of one letter. */
    public abstract String getZalleRioCode(int codePoint, boolean isCipher);
}
