/*
 * Opens the detail screen for a tapped 3D theme thumbnail. It copies the thumb's URL, cover, key,
 * name and package into a new Theme, then starts ThemeDetailActivity with the source "store_3d".
 */
package app.theme.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.ui.store.threedimen.model.ThreeDimenThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import java.util.Objects;

public final class ThemeThumbClickListener implements View.OnClickListener {
    public final ThemeThumbAdapter adapter;
    public final ThreeDimenThumb thumb;
    public final int position;

    public ThemeThumbClickListener(ThemeThumbAdapter themeThumbAdapter, ThreeDimenThumb threeDimenThumb, int i) {
        this.adapter = themeThumbAdapter;
        this.thumb = threeDimenThumb;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ThemeThumbAdapter this$0 = this.adapter;
        ThreeDimenThumb threeDimenThumb = this.thumb;
        int pos = this.position;
        // The context comes from the adapter, so a null adapter fails here before any work is
        // done.
        Objects.requireNonNull(this$0);
        Theme theme = new Theme();
        theme.download_url = threeDimenThumb.getDownloadUrl();
        theme.preview = threeDimenThumb.getCover();
        theme.key = threeDimenThumb.getKey();
        theme.name = threeDimenThumb.getName();
        theme.pkg_name = threeDimenThumb.getPackageName();
        Context context = this$0.context;
        String string = context.getString(R.string.title_category_branded);
        // These exact keys travel with the intent, including the spelling "key_postion". The ad
        // flag is always true.
        Intent putExtra = ThemeDetailActivity.companion.newIntent(context, "store_3d").putExtra("key_theme", theme).putExtra("key_category_name", string).putExtra("key_postion", pos).putExtra("key_show_ad", true);
        context.startActivity(putExtra);
    }
}
