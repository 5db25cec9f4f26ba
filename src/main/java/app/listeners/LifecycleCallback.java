/*
 * Interface with two no-argument callbacks that implementers must both provide.
 */
package app.listeners;

public interface LifecycleCallback {
    void onReady();

    void onClosed();
}
