/*
 * Shows one sticker category as a 44dp-wide image whose source comes from the model's resource
 * data, loaded with Glide. When showUnderline is set, a 2dp strip in a theme-supplied colour is
 * added at the bottom. Both views are added to viewTarget during binding, and unbind does not
 * remove them.
 */
package daldadex;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;

import coroutines.DimensionUtils;
import com.bumptech.glide.request.RequestOptions;
import app.theme.ThemeManager;

public final class StickerCategoryImage extends DaldaDexItem {

    /**
     * Only read inside bindModel, so it must be set before a model is bound to take effect.
     */
    public boolean showUnderline = false;

    @Override
    public final void bindModel(DaldaDexModel model) {

        ContextCompat.getDrawable(viewTarget.getContext(), R.drawable.sticker_loading);

        ImageView iv = new ImageView(viewTarget.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DimensionUtils.dpToPx(viewTarget.getContext(), 44),
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // With 4dp on every side, the 44dp width leaves about 36dp for the image itself.
        int padding = DimensionUtils.dpToPx(viewTarget.getContext(), 4);
        iv.setPadding(padding, padding, padding, padding);
        iv.setLayoutParams(params);
        // getResData must return a String that Glide can load, or the cast throws
        // ClassCastException; while loading and after a failure the view shows the default item
        // background colour.
        Glide.with(viewTarget.getContext())
                .load((String) model.getResData())
                .apply(new RequestOptions()
                        .placeholder(R.color.item_default_background)
                        .error(R.color.item_default_background))
                .into(iv);
        viewTarget.addChild(iv);

        if (showUnderline) {
            View underline = new View(viewTarget.getContext());
            FrameLayout.LayoutParams ulParams = new FrameLayout.LayoutParams(
                    DimensionUtils.dpToPx(viewTarget.getContext(), 44),
                    DimensionUtils.dpToPx(viewTarget.getContext(), 2));
            ulParams.gravity = Gravity.BOTTOM;
            underline.setLayoutParams(ulParams);
            // The colour is looked up from the current theme at each bind, using the
            // emojiBaseContainerColor key.
            underline.setBackgroundColor(ThemeManager.Holder.INSTANCE.getIntKey("emojiBaseContainerColor"));
            viewTarget.addChild(underline);
        }
    }

    /**
     * Empty: the children added in bindModel are left in place.
     */
    @Override
    public final void unbind() {

    }
}
