package concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background executor shared by the task callbacks. */
public final class ExecutorHolder {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private ExecutorHolder() {
    }
}
