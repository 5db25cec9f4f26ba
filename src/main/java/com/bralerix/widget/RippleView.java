package com.bralerix.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Circles that grow from the centre and fade, a few at a time, a set number of times. */
public class RippleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Builder builder = new Builder();
    private float progress = -1f;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Builder getBuilder() {
        return builder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 0) return;
        for (int i = 0; i < builder.rippleCount; i++) {
            float p = (progress + (float) i / builder.rippleCount) % 1f;
            paint.setColor(builder.color);
            paint.setAlpha((int) (255 * (1f - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, builder.radius * p, paint);
        }
    }

    public interface Listener {
    }

    public final class Builder {
        public int duration;
        public int delay;
        public int repeatCount;
        public int rippleCount = 1;
        public int radius;
        public int color;
        public Listener listener;

        public void start() {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            animator.setRepeatCount(repeatCount);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progress = -1f;
                    invalidate();
                }
            });
            animator.start();
        }
    }
}
