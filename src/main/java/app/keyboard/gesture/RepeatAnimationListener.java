/*
 * Feeds each animated integer into the key's repeatDelay, the field the repeat handler reads when
 * scheduling the next repeat.
 */
package app.keyboard.gesture;

import android.animation.ValueAnimator;

import sticker.Key;

public final class RepeatAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final Key target;

    public RepeatAnimationListener(Key key) {
        target = key;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.repeatDelay = (Integer) animation.getAnimatedValue();
    }
}
