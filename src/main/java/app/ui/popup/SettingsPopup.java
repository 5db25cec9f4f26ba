/*
 * Inflates popup_layout with LatinIME.k as the inflation context and wraps it in a
 * LayoutMenuHolder. The holder's data object is returned as the popup content.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import app.dispatch.LayoutMenuHolder;
import app.popup.PopupBase;

public final class SettingsPopup extends PopupBase {

    @Override
    public final View createView(Context context) {
        LatinIME product = LatinIME.k;
        // The cast throws ClassCastException if the layout's root is not a SettingsLinearLayout.
        SettingsLinearLayout rootView = (SettingsLinearLayout)
                View.inflate(product, R.layout.popup_layout, null);
        LayoutMenuHolder holder = new LayoutMenuHolder(product, rootView);
        return (View) holder.data;
    }
}
