package app.panel;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A board of the keyboard (input, emoji, menu, layout...) that a ViewStack creates from its
 * BoardType, adds to its container and shows, hides, caches or destroys.
 */
public abstract class BaseFeaturePanel {
    // the view onCreateView returned, set by the ViewStack that holds the panel
    public View rootView;

    public void onCreate(Intent intent) {
    }

    public abstract View onCreateView(ViewGroup container);

    // a cached panel shown again for a new intent
    public void onNewIntent(Intent intent) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean isShowing() {
        return rootView != null && rootView.isShown();
    }

    // whether an open task of this panel takes the back key
    public boolean isHandlingBack() {
        return false;
    }

    // 0 keeps the panel cached when it leaves the stack; otherwise it is destroyed
    public int getPriority() {
        return 1;
    }
}
