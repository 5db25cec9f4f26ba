package com.zalrara.modulesystem.workman;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where a work step runs: IO (shared background pool), BigIO (pool for long file work) or UI (main thread).
 */
public final class WorkMode {

    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool();
    private static final ExecutorService BIG_IO_POOL = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final WorkMode IO = new WorkMode(IO_POOL);
    private static final WorkMode BIG_IO = new WorkMode(BIG_IO_POOL);
    private static final WorkMode UI = new WorkMode(MAIN::post);

    final Executor executor;

    private WorkMode(Executor executor) {
        this.executor = executor;
    }

    public static WorkMode IO() {
        return IO;
    }

    public static WorkMode BigIO() {
        return BIG_IO;
    }

    public static WorkMode UI() {
        return UI;
    }
}
