/*
 * Builds a full-size category icon inset 8dp on the sides and 3dp top and bottom. Unlike the emoji
 * variant, setting tinted swaps the model's drawable for the fixed recent-tab icons, and the
 * model's resource id is used only when tinted is false.
 */
package daldadex;

import android.graphics.PorterDuff;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;

import coroutines.DimensionUtils;
import app.keyboard.draw.TaldaLiaViewFactory;

public final class ResourceCategoryImage extends DaldaDexItem {

    public boolean tinted = false;
    public boolean pressed = false;

    @Override
    public final void bindModel(DaldaDexModel model) {
        ImageView iv = new ImageView(viewTarget.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        int leftRight = DimensionUtils.dpToPx(viewTarget.getContext(), 8);
        int topBottom = DimensionUtils.dpToPx(viewTarget.getContext(), 3);
        params.setMargins(leftRight, topBottom, leftRight, topBottom);
        iv.setLayoutParams(params);

        // Either flag turns on the filter, so pressed alone tints the model's own drawable without
        // swapping it.
        if (tinted || pressed) {
            iv.setColorFilter(TaldaLiaViewFactory.getIconNormalColor(), PorterDuff.Mode.MULTIPLY);
        }
        if (tinted && pressed) {
            iv.setImageResource(R.drawable.h_emoji_recent_raw_pressed);
        } else if (tinted) {
            iv.setImageResource(R.drawable.h_emoji_recent_light_normal);
        } else {
            // The resource data must be a drawable id boxed as an Integer; any other type fails
            // the cast.
            iv.setImageResource((Integer) model.getResData());
        }
        viewTarget.addChild(iv);
    }

    @Override
    public final void unbind() {

    }
}
