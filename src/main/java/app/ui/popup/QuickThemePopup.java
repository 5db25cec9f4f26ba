package app.ui.popup;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;

import app.dispatch.ThemePanelHolder;
import app.popup.PopupBase;
import app.theme.ThemeManager;

public final class QuickThemePopup extends PopupBase {
    public ThemePanelHolder quickThemePanel;

    @Override
    public final View createView(Context context) {
        LatinIME product = LatinIME.k;

        View rootView = View.inflate(context, R.layout.popup_quick_theme_new, null);
        quickThemePanel = new ThemePanelHolder(context, rootView, product);
        return (View) quickThemePanel.root;
    }

    @Override
    public final void onRemove() {
        super.onRemove();
        ThemePanelHolder quickThemePanel = this.quickThemePanel;
        if (quickThemePanel != null) {
            ThemeManager.Holder.INSTANCE.unregisterListener(quickThemePanel);
        }
    }
}
