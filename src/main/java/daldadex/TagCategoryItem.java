/*
 * Renders a text tab for a tag category in bold, all-caps, centered text, colored by the model or
 * the theme. With showDivider set, it draws an underline and saves the model's update time as
 * seen. Otherwise it shows a red dot when the time stored for that tag is older than the model's.
 * The time is kept in preferences under a fixed prefix plus the model key, so the dot stays until
 * a bind with the divider saves the newer time.
 */
package daldadex;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;

import coroutines.DimensionUtils;
import app.theme.ThemeManager;
import util.PrefUtils;

public final class TagCategoryItem extends DaldaDexItem {

    /**
     * Enables both the dot and the preference bookkeeping; when false, the stored time is neither
     * read nor written.
     */
    public boolean showUpdateDot;
    /**
     * Selects the underline path, which also marks the tag as seen; must be set before binding.
     */
    public boolean showDivider = false;

    public TagCategoryItem() {
        showUpdateDot = false;
    }

    /**
     * Turns the update dot on; the argument's value is not read.
     */
    public TagCategoryItem(boolean withUpdateDot) {
        showUpdateDot = true;
    }

    @Override
    public final void bindModel(DaldaDexModel model) {
        int padding = DimensionUtils.dpToPx(viewTarget.getContext(), 8);
        TextView textView = new TextView(viewTarget.getContext());
        textView.setAllCaps(true);
        textView.setText((String) model.getResData());
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPaddingRelative(padding, textView.getPaddingTop(), padding, textView.getPaddingBottom());
        // A null model color falls back to the theme's emojiBaseContainerColor; the divider uses
        // the same rule, so the two match.
        textView.setTextColor(model.getTextColor() != null ? model.getTextColor() : ThemeManager.Holder.INSTANCE.getIntKey("emojiBaseContainerColor"));
        textView.setGravity(Gravity.CENTER);
        viewTarget.addChild(textView);

        // Stays 0 when the dot is off; both later checks also test showUpdateDot, so this default
        // never shows a dot.
        long updateTime = 0;
        if (showUpdateDot) {
            final String updateTimeKey = android.support.v4.media.e_2
                    .b("pref_key_wc_tag_update_time_").append(model.getKey()).toString();
            updateTime = PrefUtils.getLong(updateTimeKey);
        }
        if (showDivider) {
            View view = new View(viewTarget.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    DimensionUtils.dpToPx(viewTarget.getContext(), 2));
            params.setMargins(padding, 0, padding, DimensionUtils.dpToPx(viewTarget.getContext(), 4));
            params.gravity = Gravity.BOTTOM;
            view.setLayoutParams(params);
            view.setBackgroundColor(model.getTextColor() != null ? model.getTextColor() : ThemeManager.Holder.INSTANCE.getIntKey("emojiBaseContainerColor"));
            viewTarget.addChild(view);

            // Example: stored 100, model 150, so 150 is written; a later bind without the divider
            // finds 150 < 150 false and shows no dot.
            if (showUpdateDot && updateTime < model.getUpdateTime()) {
                final String updateTimeKey = android.support.v4.media.e_2
                        .b("pref_key_wc_tag_update_time_").append(model.getKey()).toString();
                PrefUtils.putLong(updateTimeKey, model.getUpdateTime());
            }
        } else {
            // Showing the dot does not write the time, so it reappears on every bind until a
            // divider bind saves it.
            if (showUpdateDot && updateTime < model.getUpdateTime()) {
                ImageView dot = new ImageView(viewTarget.getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // Pinned 5dp from the right edge and 7dp from the top, over the text's corner.
                params.gravity = Gravity.TOP | Gravity.END;
                params.rightMargin = DimensionUtils.dpToPx(viewTarget.getContext(), 5);
                params.topMargin = DimensionUtils.dpToPx(viewTarget.getContext(), 7);
                dot.setLayoutParams(params);
                dot.setImageResource(R.drawable.red_dot);
                viewTarget.addChild(dot);
            }
        }
    }

    @Override
    public final void unbind() {

    }
}
