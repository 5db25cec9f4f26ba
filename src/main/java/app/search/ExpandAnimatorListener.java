/*
 * Handles the start and finish of the expand animation for the owning SearchView2's container. At
 * the start, the container is reset to full width with no shift. On cancel or end, the clear
 * button and action icon become visible and the container settles at owner.scale. It is shifted
 * left by half the width it lost, for example by −(1000 − 1000 × 0.885)/2 = −57.5 for a 1000px
 * strip at scale 0.885.
 */
package app.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ExpandAnimatorListener extends AnimatorListenerAdapter {
  public final SearchView2 owner;
  public ExpandAnimatorListener(SearchView2 owner) {
    this.owner = owner;
  }

  /**
   * Cancel applies the same final state as end, so an interrupted animation still leaves the
   * buttons shown and the container scaled.
   */
  @Override public final void onAnimationCancel(Animator animator) {
    super.onAnimationCancel(animator);
    owner.clearButton.setVisibility(View.VISIBLE);
    owner.actionIcon.setVisibility(View.VISIBLE);
    owner.container.setScaleX(owner.scale);
    SearchView2 owner = this.owner;
    int stripWidth = owner.stripWidth;
    owner.container.setTranslationX(-((stripWidth - stripWidth * owner.scale) / 2.0F));
  }

  @Override public final void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    owner.clearButton.setVisibility(View.VISIBLE);
    owner.actionIcon.setVisibility(View.VISIBLE);
    owner.container.setScaleX(owner.scale);
    SearchView2 owner = this.owner;
    int stripWidth = owner.stripWidth;
    owner.container.setTranslationX(-((stripWidth - stripWidth * owner.scale) / 2.0F));
  }

  @Override public final void onAnimationStart(Animator animator) {
    super.onAnimationStart(animator);
    owner.container.setScaleX(1.0F);
    owner.container.setTranslationX(0.0F);
  }
}
