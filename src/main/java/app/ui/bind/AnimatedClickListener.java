/*
 * Wraps another click listener so that each click first plays a grow-and-shrink pulse on the
 * clicked view and then passes the click on to the wrapped listener. The animator runs
 * asynchronously, so the wrapped listener is called while the pulse is still playing.
 */
package app.ui.bind;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import util.AnimationConstants;

public final class AnimatedClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;

    @Override
    public final void onClick(View view) {

        ScaleAnimation scaleAnimation = AnimationConstants.SCALE_ANIMATION;
        // Keyframes 1.0 → 1.4 → 1.0 on both axes make the view peak at 140% and end at its
        // original size over the 500 ms run.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                new PropertyValuesHolder[]{
                        PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.4F, 1.0F),
                        PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.4F, 1.0F),
                });
        animator.setDuration(500L);
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();

        View.OnClickListener listener = this.listener;
        // A null wrapped listener is allowed, and then the click only animates.
        if (listener != null) {
            listener.onClick(view);
        }

    }

    public AnimatedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
