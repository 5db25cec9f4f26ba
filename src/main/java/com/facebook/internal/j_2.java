package com.facebook.internal;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/**
 * Coroutine helpers of the app (R8-merged; not Facebook code).
 */
public final class j_2 {

    private j_2() {
    }

    /** A new job, parent of a loader's work. */
    public static CompletableJob b() {
        return JobKt.Job(null);
    }
}
