/*
 * Animator listener for showing a tip indicator: each frame passes the animated value to
 * updateAnimation with true, then invalidates so the view redraws.
 */
package ui.tip;

import android.animation.ValueAnimator;

import com.bralerix.inputmethod.keyboard.ui.view.widget.TipIndicator;

public final class TipShowUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TipIndicator tipIndicator;

    public TipShowUpdater(TipIndicator tipIndicator) {
        this.tipIndicator = tipIndicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator producing Integer values, such as one built with
        // ValueAnimator.ofInt, otherwise it throws ClassCastException.
        int value = (Integer) animation.getAnimatedValue();
        tipIndicator.updateAnimation(true, value);
        tipIndicator.invalidate();
    }
}
