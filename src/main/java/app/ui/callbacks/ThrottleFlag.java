/*
 * Singleton that holds a boolean flag behind synchronized methods; isSet reads the flag and reset
 * clears it, and no method here sets it to true.
 */
package app.ui.callbacks;

public final class ThrottleFlag {
    public static final ThrottleFlag instance = new ThrottleFlag();
    public boolean flag = false;

    public static synchronized void prepare() {
    }

    public final synchronized boolean isSet() {
        return flag;
    }

    public final synchronized void reset() {
        long now = System.currentTimeMillis();
        flag = false;
    }
}
