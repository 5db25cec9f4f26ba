/*
 * Wraps another animator listener with a spacebar fade around it. On start, the keyboard view is
 * shown and the last key is drawn at alpha 153 of 255. On end, the alpha drops to 0 and the
 * owner's slide animator starts. Cancel and repeat pass straight to the delegate.
 */
package app.keyboard.draw;

import android.animation.Animator;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

public final class ChainedAnimatorListener implements Animator.AnimatorListener {
    public final KeyDrawer owner;
    public final KeyboardView keyboardView;
    public final Animator.AnimatorListener delegate;
    
    public ChainedAnimatorListener(KeyDrawer owner, Animator.AnimatorListener delegate, KeyboardView keyboardView) {
        this.owner = owner;
        this.delegate = delegate;
        this.keyboardView = keyboardView;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
        delegate.onAnimationStart(animation);
        // 0 is View.VISIBLE, so the view is only changed when it is currently hidden or gone.
        if (keyboardView != null && keyboardView.getVisibility() != 0) {
            keyboardView.setVisibility(0);
        }
        owner.spacebarAlpha = 153;
        keyboardView.invalidateKey(owner.lastKey);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The delegate's end callback runs last, after the slide animator has started and the key
        // has been redrawn with zero alpha.
        owner.spacebarAlpha = 0;
        owner.slideAnimator.start();
        keyboardView.invalidateKey(owner.lastKey);
        delegate.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        delegate.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        delegate.onAnimationRepeat(animation);
    }
}
