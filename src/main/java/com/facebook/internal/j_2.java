package com.facebook.internal;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/**
 * Coroutine helpers of the app (R8-merged; not Facebook code).
 */
public final class j_2 {

    /** The resource variant the keyboard asks of theme APKs (e.g. a screen variant), null for none. */
    public static String a;

    /** Extras for the keyboard's fun panel to open with once (britenix type and group), null when none. */
    public static android.os.Bundle d;

    private j_2() {
    }

    /** The resource-name suffix of the variant in the theme APK of that package. */
    public static String j(String variant, String packageName) {
        return "_" + variant;
    }

    /** A new job, parent of a loader's work. */
    public static CompletableJob b() {
        return JobKt.Job(null);
    }
}
