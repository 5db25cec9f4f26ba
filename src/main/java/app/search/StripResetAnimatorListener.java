/*
 * Animator listener that hides the strip content when an animation ends or is cancelled. It also
 * restores the content's translation, scale and alpha to neutral values, so it is untransformed
 * the next time it is shown.
 */
package app.search;

import android.animation.Animator;
import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.view.function.FunctionStripView;

public final class StripResetAnimatorListener implements Animator.AnimatorListener {
    public final FunctionStripView view;

    public StripResetAnimatorListener(FunctionStripView stripView) {
        this.view = stripView;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Unlike StripAnimatorListener, this runs directly inside the callback rather than being
        // posted. INVISIBLE keeps the content's layout space.
        this.view.stripContent.setVisibility(View.INVISIBLE);
        this.view.stripContent.setTranslationX(0.0f);
        this.view.stripContent.setScaleX(1.0f);
        this.view.stripContent.setScaleY(1.0f);
        this.view.stripContent.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.stripContent.setVisibility(View.INVISIBLE);
        this.view.stripContent.setTranslationX(0.0f);
        this.view.stripContent.setScaleX(1.0f);
        this.view.stripContent.setScaleY(1.0f);
        this.view.stripContent.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
