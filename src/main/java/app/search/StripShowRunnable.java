/*
 * Runnable that pushes the current StripStateManager state into the strip's controller, with false
 * as the update call's second argument.
 */
package app.search;

import com.bralerix.inputmethod.keyboard.ui.view.function.FunctionStripView;

import strip.StripStateManager;

public final class StripShowRunnable implements Runnable {
    public final FunctionStripView view;

    public StripShowRunnable(FunctionStripView v) {
        this.view = v;
    }

    @Override
    public final void run() {
        FunctionStripView.getStripController(view).update(StripStateManager.getInstance().getState(), false);
    }
}
