/*
 * Listener attached to AnimatedMenuItem's scale animation; on start it calls the adapter default
 * and queries the duration.
 */
package menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStartListener extends AnimatorListenerAdapter {

  @Override public final void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
    animation.getDuration();
  }
}
