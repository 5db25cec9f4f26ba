/*
 * Animation callback that marks an animation as ended on the FloatingEmojiLayout it was built
 * with; start and repeat events are ignored.
 */
package emoji.floating;

import android.view.animation.Animation;

import com.bralerix.inputmethod.keyboard.emoji.floatingemoji.FloatingEmojiLayout;

public final class EmojiAnimationListener implements Animation.AnimationListener {
    public final FloatingEmojiLayout layout;

    public EmojiAnimationListener(FloatingEmojiLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Lets DisplayTask move from the first large count animation to the smaller pulse
        // animations on later counts.
        layout.animationEnded.set(true);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
