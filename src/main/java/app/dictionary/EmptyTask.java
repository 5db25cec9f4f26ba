/*
 * Runnable whose run does nothing, for places that need a task.
 */
package app.dictionary;

public final class EmptyTask implements Runnable {
    public EmptyTask() {
    }

    @Override
    public final void run() {
    }
}
