package concurrent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The app's shared background pools: executor for short tasks (loads, shares), threadPool for one-at-a-time work (dictionaries). */
public final class ThreadPoolHolder {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    public static final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    private ThreadPoolHolder() {
    }
}
