package worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared background executor. */
public final class TaskPool {
    public static final TaskPool INSTANCE = new TaskPool();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return executor;
    }
}
