// Stand-in for Glide (com.github.bumptech.glide): the executor that delivers results on the main thread.
package com.bumptech.glide.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Executors {
    public static final Executor MAIN_THREAD_EXECUTOR = r -> new Handler(Looper.getMainLooper()).post(r);
}
