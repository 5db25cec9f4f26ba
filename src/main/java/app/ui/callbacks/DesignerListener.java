/*
 * StickerPicker listener bound to the designer activity; the class itself declares nothing beyond
 * storing that activity.
 */
package app.ui.callbacks;

import com.bralerix.ui.DesignerActivity;

import app.sticker2.StickerPicker;

public final class DesignerListener implements StickerPicker.Listener {
    public final DesignerActivity activity;

    public DesignerListener(DesignerActivity activity) {
        this.activity = activity;
    }
}
