/*
 * Base type for tasks that subclasses must be able to start and stop.
 */
package app.events;

public abstract class AbstractTask {
    public abstract void start();

    public abstract void stop();
}
