/*
 * Abstract fragment base whose only override forwards onDestroy to the tracking superclass.
 */
package sticker.store;

import app.ui.callbacks.BaseTrackFragment;

public abstract class BaseScreenFragment extends BaseTrackFragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
