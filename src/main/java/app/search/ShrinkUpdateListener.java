/*
 * Shrinks the container frame by frame to 1 − 0.115 × the animated value, shifted left by half the
 * lost width. For a value of 1 and a 1000px strip, this gives a scale of 0.885 and a shift of
 * −57.5.
 */
package app.search;

import android.animation.ValueAnimator;

public final class ShrinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final SearchView2 owner;
  public ShrinkUpdateListener(SearchView2 owner) {
    this.owner = owner;
  }

  @Override public final void onAnimationUpdate(ValueAnimator animation) {
    float value = 1 - 0.115f * (float)animation.getAnimatedValue();
    int w = owner.stripWidth;
    owner.container.setScaleX(value);
    owner.container.setTranslationX(-(((float)w - value * w) / 2));
  }
}
