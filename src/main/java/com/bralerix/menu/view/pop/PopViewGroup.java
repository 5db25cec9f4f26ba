package com.bralerix.menu.view.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * The layer a board pops its secondary views into (menus, confirmations). The back key goes to the
 * listener first, which lets the popped children close themselves.
 */
public class PopViewGroup extends FrameLayout {
    public PopListener popListener;

    public PopViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPopListener(PopListener listener) {
        this.popListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && popListener != null && getChildCount() > 0) {
            popListener.refreshPopChildren();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Told when the popped views should handle the back key. */
    public interface PopListener {
        void refreshPopChildren();
    }
}
