/*
 * Drives the expand animation frame by frame, where scale = owner.scale + 0.115 × the animated
 * value. The container is shifted left by half the width it lost. For example, with owner.scale
 * 0.885 and a value of 1, the scale is 1.0 and the shift is 0.
 */
package app.search;

import android.animation.ValueAnimator;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final SearchView2 owner;
  public ScaleUpdateListener(SearchView2 owner) {
    this.owner = owner;
  }

  @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    float scaleValue = ((Float)valueAnimator.getAnimatedValue()).floatValue();
    float finalScale = owner.scale + 0.115F * scaleValue;
    int width = owner.stripWidth;
    owner.container.setScaleX(finalScale);
    owner.container.setTranslationX(-((width - finalScale * width) / 2.f));
  }
}
