/*
 * No-op start, result and end hooks for subclasses to override as needed.
 */
package download;

public abstract class TaskCallback {
    public void onResult(Object result) {
    }
    public void onStart() {
    }
    public void onEnd() {
    }
}
