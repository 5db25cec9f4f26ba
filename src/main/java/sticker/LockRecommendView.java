package sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Keyboard card recommending a locked sticker; a tap opens the sticker's detail page. */
public class LockRecommendView extends FrameLayout {
    /** The view type of the card in the sticker list. */
    public static int itemType;

    public LockRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
