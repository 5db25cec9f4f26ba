package com.bralerix.inputmethod.keyboard.ui.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots: {@link #count} dots, the {@link #current} one filled. Moving to the next or previous page runs
 * {@link #animator} (0..100), whose updaters call {@link #updateAnimation} to slide the filled dot over.
 */
public class TipIndicator extends View {
    public int count;
    public int current;
    public final ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(200);
    /** Progress (0..100) of the slide to {@link #current}; forward when it came from the dot before. */
    public int progress = 100;
    public boolean forward = true;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;

    public TipIndicator(Context context) {
        this(context, null);
    }

    public TipIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** Fills dot [index] at once. */
    public void moveTo(int index) {
        current = Math.max(0, Math.min(index, count - 1));
        progress = 100;
        invalidate();
    }

    /** One step of the slide: [show] moves forward (to the next dot), otherwise back; [value] is 0..100. */
    public void updateAnimation(boolean show, int value) {
        forward = show;
        progress = value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float gap = radius * 4;
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        paint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + gap * i, y, radius, paint);
        }
        float from = current + (forward ? -1 : 1) * (100 - progress) / 100f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(startX + gap * from, y, radius, paint);
    }
}
