/*
 * A PanelItemCallback that stores an AiPicToPicHost; its onItemSelected and onDataChanged
 * overrides end in a non-null check on the owner and have no other effect on it.
 */
package app.dispatch;

import com.android.inputmethod.latin.LatinIME;

import app.sticker2.PanelItemCallback;
import app.theme.Theme2;
import builtin.KeyboardProfile;

import java.util.List;
import java.util.Objects;

public final class LayoutStateListener extends PanelItemCallback {
    public final AiPicToPicHost owner;

    public LayoutStateListener(AiPicToPicHost aOwner, List listeners, LatinIME inputMethodService) {
        super(listeners, inputMethodService);
        owner = aOwner;
    }

    @Override
    public final void onItemSelected(Theme2 item) {
        // KeyboardProfile items and other Theme2 items take separate branches, but each ends only
        // in the owner check.
        if (item instanceof KeyboardProfile) {
            Objects.requireNonNull(this.owner);
        } else {
            AiPicToPicHost owner = this.owner;
            String key = item.key;
            Objects.requireNonNull(owner);
        }
    }

    @Override
    public final void onDataChanged() {
        Objects.requireNonNull(owner);
    }
}
