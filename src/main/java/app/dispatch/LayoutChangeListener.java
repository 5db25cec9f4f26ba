/*
 * A PanelItemCallback that stores an AiPicToPicHost; its onItemSelected and onDataChanged
 * overrides only require that the owner is non-null, which throws NullPointerException when it is
 * null.
 */
package app.dispatch;

import com.android.inputmethod.latin.LatinIME;

import app.sticker2.PanelItemCallback;
import app.theme.Theme2;

import java.util.List;
import java.util.Objects;

public final class LayoutChangeListener extends PanelItemCallback {
    public final AiPicToPicHost owner;

    public LayoutChangeListener(AiPicToPicHost aOwner, List listeners, LatinIME inputMethodService) {
        super(listeners, inputMethodService);
        owner = aOwner;
    }

    @Override
    public final void onItemSelected(Theme2 theme) {
        Objects.requireNonNull(owner);
    }

    @Override
    public final void onDataChanged() {
        Objects.requireNonNull(owner);
    }
}
