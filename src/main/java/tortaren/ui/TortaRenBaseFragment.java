/*
 * Base class for the theme-creator fragments that lets them ask the hosting activity for a layout
 * refresh.
 */
package tortaren.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ui.callbacks.BaseTrackFragment;
import creator.ThemeSettingsListener;

public class TortaRenBaseFragment extends BaseTrackFragment {
    public ThemeSettingsListener listener;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement ThemeSettingsListener leaves listener null, which makes
        // requestMore a no-op.
        if (context instanceof ThemeSettingsListener) {
            this.listener = (ThemeSettingsListener) context;
        }
    }

    public final void requestMore() {
        ThemeSettingsListener themeSettingsListener = this.listener;
        if (themeSettingsListener != null) {
            themeSettingsListener.onLayoutRefresh();
        }
    }
}
