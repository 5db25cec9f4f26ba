package com.bralerix.widget.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A layer over a board that shows one tip bubble at a time; taps outside a cancelable bubble close it. */
public class BubbleLayout extends FrameLayout {
    public View bubble;
    public boolean cancelable = true;

    public BubbleLayout(Context context) {
        super(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // shows bubble at x, y of this layer
    public void show(View bubble, int x, int y, boolean cancelable) {
        dismiss();
        this.bubble = bubble;
        this.cancelable = cancelable;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = Math.max(x, 0);
        params.topMargin = Math.max(y, 0);
        addView(bubble, params);
        setOnClickListener(cancelable ? v -> dismiss() : null);
        setClickable(cancelable);
        setVisibility(VISIBLE);
    }

    public boolean isShowing() {
        return bubble != null && bubble.getParent() == this;
    }

    public void dismiss() {
        if (bubble != null) {
            removeView(bubble);
            bubble = null;
        }
        setOnClickListener(null);
        setClickable(false);
    }
}
