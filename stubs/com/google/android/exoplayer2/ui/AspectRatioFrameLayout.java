// Stand-in for ExoPlayer (com.google.android.exoplayer2): a frame that sizes its content to the video's aspect ratio.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;

    private float aspectRatio;
    private int resizeMode = RESIZE_MODE_FIT;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float widthHeightRatio) {
        if (aspectRatio != widthHeightRatio) {
            aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public float getAspectRatio() { return aspectRatio; }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    public int getResizeMode() { return resizeMode; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio <= 0 || resizeMode == RESIZE_MODE_FILL) return;
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        if (w == 0 || h == 0) return;
        float viewRatio = w / (float) h;
        switch (resizeMode) {
            case RESIZE_MODE_FIXED_WIDTH: h = (int) (w / aspectRatio); break;
            case RESIZE_MODE_FIXED_HEIGHT: w = (int) (h * aspectRatio); break;
            case RESIZE_MODE_ZOOM:
                if (aspectRatio > viewRatio) w = (int) (h * aspectRatio); else h = (int) (w / aspectRatio);
                break;
            default:
                if (aspectRatio > viewRatio) h = (int) (w / aspectRatio); else w = (int) (h * aspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }
}
