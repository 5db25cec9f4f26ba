/*
 * Animator listener for hiding a tip indicator: each frame passes the animated value to
 * updateAnimation with false, then invalidates so the view redraws.
 */
package ui.tip;

import android.animation.ValueAnimator;

import com.bralerix.inputmethod.keyboard.ui.view.widget.TipIndicator;

public final class TipHideUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TipIndicator tipIndicator;

    public TipHideUpdater(TipIndicator tipIndicator) {
        this.tipIndicator = tipIndicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator producing Integer values, such as one built with
        // ValueAnimator.ofInt, otherwise it throws ClassCastException.
        int value = (Integer) animation.getAnimatedValue();
        tipIndicator.updateAnimation(false, value);
        tipIndicator.invalidate();
    }
}
