// Stand-in for Lottie (com.airbnb.android:lottie): the drawable behind a LottieAnimationView. It draws
// nothing of note; it runs the animation's progress from 0 to 1 with its repeat settings and calls the
// listeners.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class LottieDrawable extends Drawable implements Animatable {
    public static final int RESTART = ValueAnimator.RESTART;
    public static final int REVERSE = ValueAnimator.REVERSE;
    public static final int INFINITE = ValueAnimator.INFINITE;

    final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float minProgress = 0f;
    private float maxProgress = 1f;

    public LottieDrawable() {
        animator.setDuration(1000);
        animator.addUpdateListener(a -> invalidateSelf());
    }

    public void playAnimation() {
        animator.setFloatValues(minProgress, maxProgress);
        animator.start();
    }

    public void resumeAnimation() {
        if (animator.isPaused()) animator.resume();
        else if (!animator.isRunning()) {
            float p = getProgress();
            playAnimation();
            setProgress(p);
        }
    }

    public void pauseAnimation() {
        animator.pause();
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    public void endAnimation() {
        animator.end();
    }

    public boolean isAnimating() {
        return animator.isRunning() && !animator.isPaused();
    }

    public float getProgress() {
        Object v = animator.getAnimatedValue();
        return v instanceof Float ? (Float) v : minProgress;
    }

    public void setProgress(float progress) {
        float p = Math.max(minProgress, Math.min(maxProgress, progress));
        float span = maxProgress - minProgress;
        animator.setCurrentFraction(span <= 0f ? 0f : (p - minProgress) / span);
        invalidateSelf();
    }

    public void setMinAndMaxProgress(float min, float max) {
        minProgress = min;
        maxProgress = max;
        animator.setFloatValues(min, max);
    }

    public int getRepeatCount() { return animator.getRepeatCount(); }
    public void setRepeatCount(int count) { animator.setRepeatCount(count); }
    public int getRepeatMode() { return animator.getRepeatMode(); }
    public void setRepeatMode(int mode) { animator.setRepeatMode(mode); }
    public float getSpeed() { return 1000f / Math.max(1, animator.getDuration()); }
    public void setSpeed(float speed) { animator.setDuration((long) (1000 / Math.max(0.01f, Math.abs(speed)))); }

    public void addAnimatorListener(Animator.AnimatorListener listener) { animator.addListener(listener); }
    public void removeAnimatorListener(Animator.AnimatorListener listener) { animator.removeListener(listener); }
    public void removeAllAnimatorListeners() { animator.removeAllListeners(); }
    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener l) { animator.addUpdateListener(l); }
    public void removeAllUpdateListeners() {
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(a -> invalidateSelf());
    }

    @Override public void start() { playAnimation(); }
    @Override public void stop() { endAnimation(); }
    @Override public boolean isRunning() { return isAnimating(); }

    @Override public void draw(Canvas canvas) { }
    @Override public void setAlpha(int alpha) { }
    @Override public void setColorFilter(ColorFilter colorFilter) { }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }

    // The shrunk name the first-commit code calls.
    public void n() { cancelAnimation(); }
}
