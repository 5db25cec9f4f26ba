package app.sticker2;

import com.android.inputmethod.latin.LatinIME;

import app.theme.Theme2;

import java.util.List;

/** A callback of a theme row in the keyboard's theme panel: its items, the keyboard, and what it hears. */
public abstract class PanelItemCallback {
    public final List listeners;
    public final LatinIME inputMethodService;

    public PanelItemCallback(List listeners, LatinIME inputMethodService) {
        this.listeners = listeners;
        this.inputMethodService = inputMethodService;
    }

    // a theme of the row was picked
    public void onItemSelected(Theme2 theme) {
    }

    // the row's themes changed
    public void onDataChanged() {
    }

    // the row is shown again
    public void onRefresh() {
    }
}
