/*
 * Wraps the default thread factory so that each thread it makes can be named from a format string
 * and counter and given a daemon flag. Callers fill a Builder's fields and pass it to the
 * constructor, which copies them, so later Builder changes do not reach the factory. Either
 * setting left null leaves the default factory's choice.
 */
package app.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String nameFormat;
    public final Boolean daemon;
    /**
     * Shared by all newThread calls; the atomic increment gives each thread a distinct number even
     * when threads are created concurrently.
     */
    public final AtomicLong threadCount;

    public NamedThreadFactory(Builder builder) {
        nameFormat = builder.nameFormat;
        daemon = builder.daemon;
        threadCount = new AtomicLong();
    }

    public static final class Builder {

        public String nameFormat;
        public Boolean daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        final Thread thread = defaultFactory.newThread(runnable);
        if (nameFormat != null) {
            // The counter starts at 1 and is incremented only when a format is set, so "worker-%d"
            // names threads worker-1, worker-2, and so on.
            final Long count = threadCount.incrementAndGet();
            thread.setName(String.format(nameFormat, count));
        }
        // With no daemon value, the thread keeps what the default factory gave it, which is
        // non-daemon.
        if (daemon != null) {
            thread.setDaemon(daemon);
        }
        return thread;
    }
}
