/*
 * Copies each animated integer from a ValueAnimator into the owning KeyDrawer's spacebar alpha,
 * then redraws only the last key so the fade shows frame by frame.
 */
package app.keyboard.draw;

import android.animation.ValueAnimator;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

public final class AlphaAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final KeyDrawer owner;
    public final KeyboardView keyboardView;

    public AlphaAnimationUpdater(KeyDrawer owner, KeyboardView keyboardView) {
        this.owner = owner;
        this.keyboardView = keyboardView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects an integer-valued animator; a float-valued one would throw
        // ClassCastException here.
        owner.spacebarAlpha = (Integer) animation.getAnimatedValue();
        keyboardView.invalidateKey(owner.lastKey);
    }
}
