package module;

import android.content.Intent;

/**
 * A board written with the prepare/sort-order names (keyboard menu): the ViewStack's lifecycle
 * reaches it under them.
 */
public abstract class BaseFeaturePanel extends panel.BaseFeaturePanel {

    // the board is made for this intent, before its view
    public void onPrepare(Intent intent) {
    }

    // 0 keeps the board cached when it leaves the stack
    public int getSortOrder() {
        return 1;
    }

    @Override
    public void handleIntent(Intent intent) {
        onPrepare(intent);
    }

    @Override
    public int getPriority() {
        return getSortOrder();
    }
}
