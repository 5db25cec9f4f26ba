/*
 * Provides two process-wide single-thread scheduled executors, one for keyboard work and one for
 * spelling work, so tasks on each run one at a time in submission order. Their threads come from
 * NamedThreadFactory, which logs any uncaught exception.
 */
package app.text;

import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Single-thread executors for keyboard and spelling work.
 */
public final class ExecutorHolder {
    public static ScheduledExecutorService keyboardExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Keyboard"));
    public static ScheduledExecutorService spellingExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Spelling"));

    public static final class NamedThreadFactory implements ThreadFactory {
        public final String bundledLibrarySpec;

        /**
         * @param bundledLibrarySpec prefix of the log tag for uncaught exceptions
         */
        public NamedThreadFactory(final String bundledLibrarySpec) {
            this.bundledLibrarySpec = bundledLibrarySpec;
        }

        @Override
        public final Thread newThread(final Runnable runnable) {
            // Every thread gets the same name; the prefix only distinguishes the log tag, e.g. a
            // Runnable of class Foo under the spelling factory logs as "Spelling-Foo".
            Thread result = new Thread(runnable, "ExecutorUtils");
            result.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    Log.w(bundledLibrarySpec + "-" + runnable.getClass().getSimpleName(), throwable);
                }
            });
            return result;
        }
    }
}
