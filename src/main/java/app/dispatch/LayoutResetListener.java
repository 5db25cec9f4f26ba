/*
 * A PanelItemCallback that stores an AiPicToPicHost; its onRefresh and onDataChanged overrides
 * only require that the owner is non-null, which throws NullPointerException when it is null.
 */
package app.dispatch;

import com.android.inputmethod.latin.LatinIME;

import app.sticker2.PanelItemCallback;

import java.util.List;
import java.util.Objects;

public final class LayoutResetListener extends PanelItemCallback {
    public final AiPicToPicHost owner;

    public LayoutResetListener(AiPicToPicHost aOwner, List listeners, LatinIME inputMethodService) {
        super(listeners, inputMethodService);
        owner = aOwner;
    }

    @Override
    public final void onRefresh() {
        Objects.requireNonNull(owner);
    }

    @Override
    public final void onDataChanged() {
        Objects.requireNonNull(owner);
    }
}
