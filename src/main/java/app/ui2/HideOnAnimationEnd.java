/*
 * Animation listener that sets the given view to GONE when the animation ends, so the view leaves
 * layout; start and repeat events are ignored.
 */
package app.ui2;

import android.view.View;
import android.view.animation.Animation;

public final class HideOnAnimationEnd implements Animation.AnimationListener {

    public final View view;

    public HideOnAnimationEnd(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }
}
