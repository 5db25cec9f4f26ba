package com.bralerix.inputmethod.keyboard;

import android.view.View;

import sticker.ActionListener;

/** The panel of a long-pressed key's more keys: shown over the keyboard, the finger that opened it picks a key. */
public interface MoreKeysPanel {

    void showMoreKeysPanel(View parentView, Controller controller, int pointX, int pointY, ActionListener listener);

    void onDownEvent(int x, int y, int pointerId);

    void onMoveEvent(int x, int y, int pointerId);

    void onUpEvent(int x, int y, int pointerId);

    View getContainerView();

    boolean isShowingInParent();

    void removeFromParent();

    /** Who puts the panel on screen and takes it away. */
    interface Controller {
        void showKeyboardContainer(MoreKeysPanel panel);

        void dismissKeyboardContainer(MoreKeysPanel panel);

        void releasePointerTrackers();
    }
}
