/*
 * Inflates the selector layout, wraps it in an EditMenuHolder and returns the holder's data object
 * as the popup content.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;

import com.ikeyboard.theme.zombie.skull.R;

import app.dispatch.EditMenuHolder;
import app.popup.PopupBase;

public final class SelectorPopup extends PopupBase {

    @Override
    public final View createView(Context context) {
        View rootView = View.inflate(context, R.layout.popup_selector, null);
        EditMenuHolder holder = new EditMenuHolder(rootView);
        return (View) holder.data;
    }
}
