// Stand-in for Lottie (com.airbnb.android:lottie): LottieAnimationView. Shows nothing of note but keeps
// the animation it was given, its progress, repeat settings and running state, and calls its listeners.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    /** The drawable that runs the animation. */
    public final LottieDrawable e = new LottieDrawable();
    /** Whether the animation starts once the view is attached (autoPlay). */
    public boolean i;
    private int animationResId;
    private String animationName;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int k = 0; k < attrs.getAttributeCount(); k++) {
                String name = attrs.getAttributeName(k);
                if ("lottie_autoPlay".equals(name)) i = attrs.getAttributeBooleanValue(k, false);
                else if ("lottie_loop".equals(name) && attrs.getAttributeBooleanValue(k, false)) e.setRepeatCount(LottieDrawable.INFINITE);
                else if ("lottie_rawRes".equals(name)) animationResId = attrs.getAttributeResourceValue(k, 0);
                else if ("lottie_fileName".equals(name)) animationName = attrs.getAttributeValue(k);
            }
        }
        setImageDrawable(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (i) e.playAnimation();
    }

    public void setAnimation(int rawRes) { animationResId = rawRes; animationName = null; }
    public void setAnimation(String assetName) { animationName = assetName; animationResId = 0; }
    public void setAnimationFromUrl(String url) { setAnimation(url); }
    public int getAnimationResId() { return animationResId; }
    public String getAnimationName() { return animationName; }

    public void playAnimation() { e.playAnimation(); }
    public void resumeAnimation() { e.resumeAnimation(); }
    public void pauseAnimation() { e.pauseAnimation(); }
    public void cancelAnimation() { e.cancelAnimation(); }
    public boolean isAnimating() { return e.isAnimating(); }
    public float getProgress() { return e.getProgress(); }
    public void setProgress(float progress) { e.setProgress(progress); }
    public void setMinAndMaxProgress(float min, float max) { e.setMinAndMaxProgress(min, max); }
    public int getRepeatCount() { return e.getRepeatCount(); }
    public void setRepeatCount(int count) { e.setRepeatCount(count); }
    public int getRepeatMode() { return e.getRepeatMode(); }
    public void setRepeatMode(int mode) { e.setRepeatMode(mode); }
    public float getSpeed() { return e.getSpeed(); }
    public void setSpeed(float speed) { e.setSpeed(speed); }
    public void loop(boolean loop) { e.setRepeatCount(loop ? LottieDrawable.INFINITE : 0); }
    public void addAnimatorListener(Animator.AnimatorListener l) { e.addAnimatorListener(l); }
    public void removeAnimatorListener(Animator.AnimatorListener l) { e.removeAnimatorListener(l); }
    public void removeAllAnimatorListeners() { e.removeAllAnimatorListeners(); }
    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener l) { e.addAnimatorUpdateListener(l); }
    public void removeAllUpdateListeners() { e.removeAllUpdateListeners(); }

    // The shrunk names the first-commit code calls: a = cancelAnimation, d = playAnimation.
    public void a() { cancelAnimation(); }
    public void d() { playAnimation(); }
}
