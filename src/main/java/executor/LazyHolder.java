package executor;

import java.util.concurrent.Executor;

/**
 * Executor that runs each task directly on the calling thread.
 */
public enum LazyHolder implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
