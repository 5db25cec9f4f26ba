/*
 * Keeps the animating flag of a BottomLayoutBehavior in step with a view property animation. The
 * flag is set when the animation starts and cleared when it ends or is cancelled, and the view is
 * made INVISIBLE only when the animation runs to its end.
 */
package sticker.store;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import com.bralerix.ui.fragment.BottomLayoutBehavior;

public final class BottomLayoutAnimatorListener implements ViewPropertyAnimatorListener {
    public final BottomLayoutBehavior behavior;

    public BottomLayoutAnimatorListener(BottomLayoutBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationStart(View view) {
        behavior.animating = true;
    }

    @Override
    public final void onAnimationEnd(View view) {
        this.behavior.animating = false;
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationCancel(View view) {
        behavior.animating = false;
    }
}
