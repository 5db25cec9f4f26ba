// Stand-in for Material Components (com.google.android.material): BottomSheetBehavior. Keeps a sheet's
// state and peek height, places the sheet (collapsed sheets show only their peek height, hidden ones
// are gone) and tells its callbacks.
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;
    public static final int PEEK_HEIGHT_AUTO = -1;

    private static final Map<View, BottomSheetBehavior<?>> BEHAVIORS = new WeakHashMap<>();

    private final V sheet;
    private final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();
    private int state = STATE_COLLAPSED;
    private int peekHeight = PEEK_HEIGHT_AUTO;
    private boolean hideable;
    private boolean skipCollapsed;
    private boolean draggable = true;

    private BottomSheetBehavior(V sheet) {
        this.sheet = sheet;
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        synchronized (BEHAVIORS) {
            BottomSheetBehavior<?> b = BEHAVIORS.get(view);
            if (b == null) {
                b = new BottomSheetBehavior<>(view);
                BEHAVIORS.put(view, b);
            }
            return (BottomSheetBehavior<V>) b;
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int newState) {
        if (newState == STATE_HIDDEN && !hideable) return;
        if (newState == STATE_COLLAPSED && skipCollapsed) newState = STATE_EXPANDED;
        if (state == newState) return;
        state = newState;
        place();
        for (BottomSheetCallback c : new ArrayList<>(callbacks)) {
            c.onStateChanged(sheet, newState);
            c.onSlide(sheet, newState == STATE_EXPANDED ? 1f : newState == STATE_HIDDEN ? -1f : 0f);
        }
    }

    private void place() {
        sheet.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        float offset = 0f;
        if (state == STATE_COLLAPSED && peekHeight > 0 && sheet.getHeight() > peekHeight) {
            offset = sheet.getHeight() - peekHeight;
        } else if (state == STATE_HALF_EXPANDED) {
            offset = sheet.getHeight() / 2f;
        }
        sheet.setTranslationY(offset);
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int height) {
        peekHeight = height;
        place();
    }

    public boolean isHideable() { return hideable; }
    public void setHideable(boolean hideable) { this.hideable = hideable; }
    public boolean getSkipCollapsed() { return skipCollapsed; }
    public void setSkipCollapsed(boolean skip) { skipCollapsed = skip; }
    public boolean isDraggable() { return draggable; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.remove(callback);
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    // The shrunk name the first-commit code calls.
    public void o(int height) { setPeekHeight(height); }

    /** The sheet this behaviour places, for the drag handle. */
    static BottomSheetBehavior<?> findFor(View child) {
        for (View v = child; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            synchronized (BEHAVIORS) {
                BottomSheetBehavior<?> b = BEHAVIORS.get(v);
                if (b != null) return b;
            }
            if (!(v.getParent() instanceof ViewGroup)) break;
        }
        return null;
    }
}
