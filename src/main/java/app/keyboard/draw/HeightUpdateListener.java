/*
 * Feeds animated integer frame numbers into the owner's egg frame index. The egg key is redrawn
 * only when the frame changes, which skips invalidations when consecutive updates carry the same
 * value.
 */
package app.keyboard.draw;

import android.animation.ValueAnimator;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final KeyDrawer owner;

    public HeightUpdateListener(KeyDrawer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int frameValue = (Integer) animation.getAnimatedValue();
        if (owner.eggFrameIndex != frameValue) {
            owner.eggFrameIndex = frameValue;
            owner.keyboardView.invalidateKey(owner.eggKey);
        }
    }
}
