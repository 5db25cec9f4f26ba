package panel;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A floating or extra board (clipboard tip, extra clipboard, floating emoji) the ViewStack holds like
 * any board: its lifecycle calls reach the floating board under the names it overrides.
 */
public abstract class BaseFeaturePanel extends app.panel.BaseFeaturePanel {

    public abstract View createView(ViewGroup parent);

    // the board became visible
    public void onVisible() {
    }

    public boolean isVisible() {
        return super.isShowing();
    }

    // closes what the board shows; true when something was open
    public boolean dismissIfShowing() {
        return false;
    }

    // the board left for good
    public void onDetach() {
    }

    public void handleIntent(Intent intent) {
    }

    public void handleNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public final View onCreateView(ViewGroup container) {
        return createView(container);
    }

    @Override
    public void onNewIntent(Intent intent) {
        handleNewIntent(intent);
    }

    @Override
    public void onShow() {
        onVisible();
    }

    @Override
    public boolean isShowing() {
        return isVisible();
    }

    @Override
    public boolean onBackPressed() {
        return dismissIfShowing();
    }

    @Override
    public void onDestroy() {
        onDetach();
    }
}
