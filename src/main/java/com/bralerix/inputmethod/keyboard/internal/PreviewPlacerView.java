package com.bralerix.inputmethod.keyboard.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * A layer over the window where key previews, more-keys panels and drawn previews (gesture trail,
 * sliding input) appear, placed over the keyboard view.
 */
public final class PreviewPlacerView extends RelativeLayout {
    public final ArrayList<Preview> previews = new ArrayList<>();
    public final int[] keyboardOrigin = new int[2];
    public int keyboardWidth;
    public int keyboardHeight;

    public PreviewPlacerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setKeyboardViewGeometry(int[] originInWindow, int width, int height) {
        keyboardOrigin[0] = originInWindow[0];
        keyboardOrigin[1] = originInWindow[1];
        keyboardWidth = width;
        keyboardHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int save = canvas.save();
        canvas.translate(keyboardOrigin[0], keyboardOrigin[1]);
        for (Preview preview : previews) {
            preview.drawPreview(canvas);
        }
        canvas.restoreToCount(save);
    }

    /** Something drawn over the keyboard, in keyboard coordinates. */
    public interface Preview {
        void drawPreview(Canvas canvas);
    }
}
