/*
 * Builds one emoji category icon: each bind creates a new ImageView, picks a bitmap from one of
 * two parallel drawable tables, using the model's resource data as the index, and adds the view to
 * the target. The public tinted and pressed flags must be set before binding, because bindModel
 * reads them to choose the color filter and the table.
 */
package daldadex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;

import app.keyboard.draw.TaldaLiaViewFactory;
import util.AppConstants;

public final class EmojiCategoryImage extends DaldaDexItem {

    /**
     * When true, the icon is multiplied by the theme's normal icon color; only read inside
     * bindModel.
     */
    public boolean tinted = false;
    /**
     * When true, the bitmap comes from pressedIcons instead of normalIcons.
     */
    public boolean pressed = false;

    @Override
    public final void bindModel(DaldaDexModel model) {

        Context context = viewTarget.getContext();
        // The resource data must be a valid index into both tables (0 to 19, since each holds 20
        // entries); anything outside that range throws ArrayIndexOutOfBoundsException.
        int pos = (int) model.getResData();

        ImageView iv = new ImageView(context);
        if (tinted) {
            // MULTIPLY scales the icon's pixels by the theme color, so white areas take that color
            // and transparent areas stay transparent.
            iv.setColorFilter(TaldaLiaViewFactory.getIconNormalColor(), PorterDuff.Mode.MULTIPLY);
        }

        Bitmap bitmap;
        if (pressed) {
            bitmap = AppConstants.decodeBitmap(context.getResources(), pressedIcons[pos]);
        } else {
            bitmap = AppConstants.decodeBitmap(context.getResources(), normalIcons[pos]);
        }
        // If decoding yields null, the view is still added without an image, so the slot keeps its
        // place in the bar.
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
        }

        viewTarget.addChild(iv);
    }

    /**
     * Nothing to release, because bindModel keeps no reference to the view it builds.
     */
    @Override
    public final void unbind() {

    }

    // Icons indexed by the category's resource data
    public static final int[] pressedIcons = {
            R.drawable.h_emoji_recent_raw_pressed,
            R.drawable.h_emoji_people_raw_pressed,
            R.drawable.h_emoji_nature_raw_pressed,
            R.drawable.h_emoji_cake_raw_pressed,
            R.drawable.h_emoji_basketball_raw_pressed,
            R.drawable.h_emoji_places_raw_pressed,
            R.drawable.h_emoji_objects_raw_pressed,
            R.drawable.h_emoji_symbols_raw_pressed,
            R.drawable.h_emoji_flag_raw_pressed,
            R.drawable.h_emoji_people_raw_pressed,
            R.drawable.h_emoji_nature_raw_pressed,
            R.drawable.h_emoji_cake_raw_pressed,
            R.drawable.h_emoji_basketball_raw_pressed,
            R.drawable.h_emoji_places_raw_pressed,
            R.drawable.h_emoji_objects_raw_pressed,
            R.drawable.h_emoji_symbols_raw_pressed,
            R.drawable.h_emoji_flag_raw_pressed,
            R.drawable.h_emoji_emoticon_raw_pressed,
            R.drawable.h_emoji_font_raw_pressed,
            R.drawable.h_emoji_kika_custom_emoji_raw_pressed,
    };

    /**
     * Parallel to pressedIcons: the same order and length, with light normal variants. One index
     * reads both tables, so they must stay aligned. Positions 1 to 8 and 9 to 16 map to the same
     * drawables.
     */
    public static final int[] normalIcons = {
            R.drawable.h_emoji_recent_light_normal,
            R.drawable.h_emoji_people_light_normal,
            R.drawable.h_emoji_nature_light_normal,
            R.drawable.h_emoji_cake_light_normal,
            R.drawable.h_emoji_basketball_light_normal,
            R.drawable.h_emoji_places_light_normal,
            R.drawable.h_emoji_objects_light_normal,
            R.drawable.h_emoji_symbols_light_normal,
            R.drawable.h_emoji_flag_light_normal,
            R.drawable.h_emoji_people_light_normal,
            R.drawable.h_emoji_nature_light_normal,
            R.drawable.h_emoji_cake_light_normal,
            R.drawable.h_emoji_basketball_light_normal,
            R.drawable.h_emoji_places_light_normal,
            R.drawable.h_emoji_objects_light_normal,
            R.drawable.h_emoji_symbols_light_normal,
            R.drawable.h_emoji_flag_light_normal,
            R.drawable.h_emoji_emoticon_light_normal,
            R.drawable.h_emoji_font_light_normal,
            R.drawable.h_emoji_kika_custom_emoji_light_normal,
    };
}
