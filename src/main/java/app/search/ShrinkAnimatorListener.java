/*
 * Handles the start and finish of the shrink animation. At the start, the clear button and action
 * icon are hidden and the container is set to owner.scale with no shift. On end or cancel, the
 * container returns to full scale with no translation.
 */
package app.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShrinkAnimatorListener extends AnimatorListenerAdapter {
  public final SearchView2 owner;
  public ShrinkAnimatorListener(SearchView2 owner) {
    this.owner = owner;
  }

  @Override public final void onAnimationCancel(Animator animation) {
    super.onAnimationCancel(animation);
    owner.container.setScaleX(1.f);
    owner.container.setTranslationX(0.f);
  }

  @Override public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    owner.container.setScaleX(1.f);
    owner.container.setTranslationX(0.f);
  }

  /**
   * Both buttons are hidden before the first frame, so they never show while the container is
   * narrowing.
   */
  @Override public final void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
    owner.clearButton.setVisibility(View.GONE);
    owner.actionIcon.setVisibility(View.GONE);
    owner.container.setScaleX(owner.scale);
    owner.container.setTranslationX(0.f);
  }
}
