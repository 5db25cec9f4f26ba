/*
 * Brackets an animation with spacebar visibility changes. At start, it makes the keyboard view
 * visible if it is hidden and redraws the last key with alpha 0. At end, it redraws the key with
 * alpha 127, roughly half of 255. Cancel and repeat are ignored.
 */
package app.keyboard.draw;

import android.animation.Animator;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

public final class KeyboardVisibilityListener implements Animator.AnimatorListener {
    public final KeyDrawer owner;
    public final KeyboardView keyboardView;
    
    public KeyboardVisibilityListener(KeyDrawer owner, KeyboardView keyboardView) {
        this.owner = owner;
        this.keyboardView = keyboardView;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
        // 0 is View.VISIBLE; visibility is set only when the view is not already visible.
        if (keyboardView != null && keyboardView.getVisibility() != 0) {
            keyboardView.setVisibility(0);
        }
        owner.spacebarAlpha = 0;
        keyboardView.invalidateKey(owner.lastKey);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.spacebarAlpha = 127;
        keyboardView.invalidateKey(owner.lastKey);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
