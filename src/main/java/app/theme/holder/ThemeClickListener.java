/*
 * Click handler bound to one LocalThemeHolder and one Theme2 item; on click it forwards the
 * holder's themeView and the item to onThemeClick.
 */
package app.theme.holder;

import android.view.View;

import app.theme.Theme2;

public final class ThemeClickListener implements View.OnClickListener {
    public final LocalThemeHolder holder;
    public final Theme2 item;

    public ThemeClickListener(LocalThemeHolder holder, Theme2 item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        LocalThemeHolder holder = this.holder;
        // The listener is read at click time, not at construction, so one assigned or cleared
        // later takes effect; when it is null the click is ignored.
        LocalThemeHolder.OnThemeClickListener listener = holder.clickListener;
        if (listener != null)
            listener.onThemeClick(holder.themeView, this.item);
    }
}
