/*
 * When an egg animation ends or is cancelled, puts the owner back on frame 0, redraws the egg key
 * and calls EmojiEggPrefs.reset(). Both paths therefore leave the same state.
 */
package app.keyboard.draw;

import android.animation.Animator;

import emoji.EmojiEggPrefs;

public final class ResetAnimatorListener implements Animator.AnimatorListener {
    public final KeyDrawer owner;

    public ResetAnimatorListener(KeyDrawer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.eggFrameIndex = 0;
        owner.keyboardView.invalidateKey(owner.eggKey);
        EmojiEggPrefs.reset();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Same reset as onAnimationEnd, so a cancelled animation does not leave a mid-sequence
        // frame on screen.
        owner.eggFrameIndex = 0;
        owner.keyboardView.invalidateKey(owner.eggKey);
        EmojiEggPrefs.reset();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
