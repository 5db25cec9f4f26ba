/*
 * Holder for the pool that runs PreviewTask. PopupDismissListener creates it lazily under
 * double-checked locking on the volatile instance field.
 */
package app.emoji;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    public static volatile ExecutorHolder instance;

    public ThreadPoolExecutor executor;

    public ExecutorHolder() {
        // The queue is unbounded, so tasks wait behind the single core thread and the pool never
        // starts a second thread.
        this.executor = new ThreadPoolExecutor(1, 2, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadPoolExecutor.CallerRunsPolicy());
    }
}
