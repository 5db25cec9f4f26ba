/*
 * Wires the three one-hand control buttons to one shared OneHandClickListener and tints each with
 * the theme colour "colorSuggested", using SRC_ATOP. Each button is looked up in the cached views
 * and handled only if it is present, so a layout that lacks one still binds the others. unbind
 * does nothing.
 */
package app.keyboard.gesture;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.ikeyboard.theme.zombie.skull.R;

import app.theme.ThemeManager;
import app.view.holder.ItemBinder;

public final class OneHandPanel extends ItemBinder {

    /**
     * One listener serves all three buttons because it tells them apart by view id.
     */
    public OneHandClickListener clickListener = new OneHandClickListener();

    @Override
    public void bind(Object data) {
        ImageView cancel = (ImageView) viewTarget.findCachedView(R.id.one_hand_cancel);
        ImageView switchBtn = (ImageView) viewTarget.findCachedView(R.id.one_hand_switch);
        ImageView sizeBtn = (ImageView) viewTarget.findCachedView(R.id.one_hand_size);
        if (cancel != null) {
            cancel.setOnClickListener(clickListener);
            cancel.setColorFilter(ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0),
                    PorterDuff.Mode.SRC_ATOP);
        }

        if (switchBtn != null) {
            switchBtn.setOnClickListener(clickListener);
            switchBtn.setColorFilter(ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0),
                    PorterDuff.Mode.SRC_ATOP);
        }

        if (sizeBtn != null) {
            sizeBtn.setOnClickListener(clickListener);
            sizeBtn.setColorFilter(ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void unbind() {
    }
}
