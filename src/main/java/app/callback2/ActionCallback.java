/*
 * Callback interface whose one method, perform, runs an action with no arguments.
 */
package app.callback2;

public interface ActionCallback {
    void perform();
}
