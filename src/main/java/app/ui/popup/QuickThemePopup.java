/*
 * Inflates the quick-theme layout and builds an AiPicToPicHost from it, passing it the context,
 * the root view and LatinIME.k. The host's data object becomes the popup view. On removal, the
 * host is unregistered from the ThemeManager after the base removal.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;

import app.dispatch.AiPicToPicHost;
import app.popup.PopupBase;
import app.theme.ThemeManager;

public final class QuickThemePopup extends PopupBase {
    public AiPicToPicHost quickThemePanel;

    @Override
    public final View createView(Context context) {
        LatinIME product = LatinIME.k;

        View rootView = View.inflate(context, R.layout.popup_quick_theme_new, null);
        quickThemePanel = new AiPicToPicHost(context, rootView, product);
        return (View) quickThemePanel.data;
    }

    @Override
    public final void onRemove() {
        super.onRemove();
        // The host is null if createView never ran, and then nothing is unregistered.
        AiPicToPicHost quickThemePanel = this.quickThemePanel;
        if (quickThemePanel != null) {
            ThemeManager.Holder.INSTANCE.unregisterListener(quickThemePanel);
        }
    }
}
