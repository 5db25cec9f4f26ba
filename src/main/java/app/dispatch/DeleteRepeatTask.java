/*
 * Repeats a delete key press (keycode 67) every 100 ms on the main handler until something removes
 * this runnable's callbacks.
 */
package app.dispatch;

import app.startup2.AppContextHolder;
import app.input2.InputManager;

public final class DeleteRepeatTask implements Runnable {
    @Override
    public final void run() {
        // Removing first keeps at most one pending copy when run is called while a copy is already
        // posted.
        AppContextHolder.getInstance().getMainHandler2().removeCallbacks(this);
        InputManager.instance.sendKeyPress(67);
        AppContextHolder.getInstance().getMainHandler2().postDelayed(this, 100L);
    }
}
