/*
 * Sets the owner's spacebar alpha to fully opaque (255) when an animation starts and to about half
 * (128 of 255) when it ends. The last key is redrawn only at the end.
 */
package app.keyboard.draw;

import android.animation.Animator;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

public final class KeyboardFadeListener implements Animator.AnimatorListener {
    public final KeyDrawer owner;
    public final KeyboardView keyboardView;

    public KeyboardFadeListener(KeyDrawer owner, KeyboardView keyboardView) {
        this.owner = owner;
        this.keyboardView = keyboardView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // No invalidation here, so the 255 alpha appears only when the key is next drawn.
        owner.spacebarAlpha = 255;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.spacebarAlpha = 128;
        keyboardView.invalidateKey(owner.lastKey);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
