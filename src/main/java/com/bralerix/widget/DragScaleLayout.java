package com.bralerix.widget;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.android.inputmethod.latin.LatinIME;

import app.startup.AppSettings;

/**
 * The keyboard resize frame: dragging up or down changes the keys' height (saved as the height scale,
 * 0.7 to 1.3), dragging sideways moves a floating keyboard. The listener applies each change.
 */
public class DragScaleLayout extends RelativeLayout {
    public static final float MIN_SCALE = 0.7f;
    public static final float MAX_SCALE = 1.3f;

    public LatinIME latinIme;
    public OnScaleViewEventListener listener;
    public int keyboardWidth;
    public int keyboardLeftMargin;
    private float lastX;
    private float lastY;
    private boolean moved;

    public DragScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyboardWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setLatinIme(LatinIME latinIme) {
        this.latinIme = latinIme;
    }

    public void setOnScaleViewEventListener(OnScaleViewEventListener listener) {
        this.listener = listener;
    }

    public int getKeyboardWidth() {
        return keyboardWidth;
    }

    public int getKeyboardLeftMargin() {
        return keyboardLeftMargin;
    }

    // the top the frame must stay below (the status bar and the handle)
    public int compatMarginTop;

    public void setCompateMargTop(int marginTop) {
        this.compatMarginTop = marginTop;
    }

    /** The height the frame's drag handle adds above the keys. */
    public int getExtraHeight() {
        return Math.round(25 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getRawY() - lastY;
                float dx = event.getRawX() - lastX;
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (Math.abs(dy) >= Math.abs(dx)) {
                    scaleHeight(-dy);
                    notifyChanged(0);
                } else {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    keyboardLeftMargin = Math.max(0, Math.min(screenWidth - keyboardWidth, keyboardLeftMargin + (int) dx));
                    moved = true;
                    notifyChanged(1);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                notifyChanged(moved ? 1 : 0);
                return true;
        }
        return super.onTouchEvent(event);
    }

    // grows the keys by the dragged pixels (up is taller)
    private void scaleHeight(float pixels) {
        Context context = getContext();
        int height = AppSettings.getKeyboardHeight(context);
        if (height <= 0) {
            return;
        }
        float scale = PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_keyboard_height_scale", 1.0f);
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * (height + pixels) / height));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_keyboard_height_scale", newScale).apply();
    }

    private void notifyChanged(int mode) {
        if (listener != null) {
            listener.onScaleChanged(mode);
        }
    }

    /** Told when the frame changed the keyboard's size (mode 0) or moved it (mode 1). */
    public interface OnScaleViewEventListener {
        void onScaleChanged(int mode);
    }
}
