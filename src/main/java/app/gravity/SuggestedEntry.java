/*
 * Binds an entry whose icon is tinted with the theme's colorSuggested value and whose click goes
 * to the shared HomeConfig listener.
 */
package app.gravity;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import app.home.HomeConfig;
import app.theme.ThemeManager;
import app.ui.bind.ModelBinder;

public final class SuggestedEntry extends ModelBinder {

    @Override
    public final void bindEntry(EntryModel model) {
        AppCompatImageView imageView = (AppCompatImageView) viewTarget.holderFor(R.id.entryIV).current;
        // The tint is read from the theme on each bind, so a theme change shows on the next bind;
        // a value of 0 gives a fully transparent tint (ARGB 0).
        ImageViewCompat.setImageTintList(imageView,
                ColorStateList.valueOf(ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0)));
        viewTarget.setClickListener(HomeConfig.clickListener);
    }

    public SuggestedEntry() {
        super(1);
    }
}
