/*
 * Stops and clears a running BothLineProgress bar: it cancels its subscription, zeroes its
 * progress and width, hides it, then clears the keyboard manager's pending-refresh flag.
 */
package ui.floating;

import android.view.ViewGroup;

import com.bralerix.floatingkbd.BothLineProgress;

import io.reactivex.rxjava3.disposables.Disposable;

public final class FloatingProgressHelper {
    public static int sizeA;
    public static int sizeB;
    public static int sizeC;
    public static int sizeD;
    public int lastMarginX = 0;
    public int lastMarginY = 0;
    public boolean animating = false;
    public float touchX;
    public float touchY;

    public final void resetProgress(BothLineProgress bothLineProgress) {
        // Does nothing unless the running flag is set, so repeat calls after a reset are no-ops.
        if (bothLineProgress.running.get()) {
            Disposable disposable = bothLineProgress.disposable;
            if (disposable != null) {
                disposable.dispose();
                bothLineProgress.disposable = null;
            }
            bothLineProgress.progress = 0.0f;
            ViewGroup.LayoutParams layoutParams = bothLineProgress.progressParams;
            // Layout params are reapplied only when the width is nonzero, which skips a redundant
            // relayout.
            if (layoutParams != null && layoutParams.width != 0) {
                layoutParams.width = 0;
                bothLineProgress.setLayoutParams(layoutParams);
            }
            // 8 is View.GONE, so the idle bar takes no layout space.
            bothLineProgress.setVisibility(8);
            bothLineProgress.running.set(false);
            FloatingKeyboardManager.getInstance().setPendingRefresh(false);
        }
    }
}
