package sticker;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

/** A sticker page shown as a list; a long-pressed sticker shows big in a pop-up over the keyboard. */
public abstract class StickerListView extends StickerStubView {
    public Drawable placeholder;
    // the pop-up shows and the page keeps the touches
    public boolean popupShowing;
    public final Rect popupBounds = new Rect();
    public PopupWindow popup;
    public String lastPreviewUrl;

    public StickerListView(Context context) {
        super(context);
    }
}
