/*
 * Click handler for one thumbnail in the for-you list. It copies the thumbnail's download URL,
 * cover, key, name and package name into a new Theme. It then opens ThemeDetailActivity with that
 * theme, the localized category title, the list position and two true flags. Adapter, thumbnail
 * and position are fixed at construction, so the position sent is the one captured when the
 * listener was made.
 */
package ui.foryou;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.ui.store.foryou.model.ForyouThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import java.util.Objects;

public final class ThemeClickListener implements View.OnClickListener {

    public final ForyouAdapter adapter;
    public final ForyouThumb thumb;
    public final int position;

    public ThemeClickListener(ForyouAdapter adapter, ForyouThumb thumb, int position) {
        this.adapter = adapter;
        this.thumb = thumb;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ForyouAdapter adapter = this.adapter;
        ForyouThumb thumb = this.thumb;
        int position = this.position;
        // Fails fast with a NullPointerException when no adapter was given, before any intent is
        // built, since its context is needed to load the title and start the screen.
        Objects.requireNonNull(adapter);
        Theme theme = new Theme();
        theme.download_url = thumb.getDownloadUrl();
        theme.preview = thumb.getCover();
        theme.key = thumb.getKey();
        theme.name = thumb.getName();
        theme.pkg_name = thumb.getPackageName();
        Context context = adapter.context;
        String categoryName = context.getString(R.string.title_category_foryou);
        Intent intent = ThemeDetailActivity.Companion.createIntent(context, "store_foryou");
        intent.putExtra("key_theme", theme);
        intent.putExtra("key_category_name", categoryName);
        intent.putExtra("key_postion", position);
        intent.putExtra("key_show_ad", true);
        intent.putExtra("key_for_vip", true);
        context.startActivity(intent);
    }
}
