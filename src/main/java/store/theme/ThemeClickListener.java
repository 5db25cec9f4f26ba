/*
 * Opens the theme detail screen when a single-category thumbnail is tapped. It copies the
 * thumbnail's download URL, cover, key, name and package into a new Theme. It then launches the
 * detail intent from the adapter's context with the source tag store_single_category.
 */
package store.theme;

import android.content.Context;
import android.view.View;

import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.ui.themes.detail.ThemeDetailIntents;

import java.util.Objects;

public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeThumbAdapter owner;
    public final SingleCategoryThemeThumb thumb;

    @Override
    public final void onClick(View view) {
        final ThemeThumbAdapter item = this.owner;
        final SingleCategoryThemeThumb entity = this.thumb;
        // Throws NullPointerException before building anything if the listener was created without
        // an owner adapter.
        Objects.requireNonNull(item);
        Theme build = new Theme();
        build.download_url = entity.getDownloadUrl();
        build.preview = entity.getCover();
        build.key = entity.getKey();
        build.name = entity.getName();
        build.pkg_name = entity.getPackageName();
        Context context = item.context;
        context.startActivity(ThemeDetailIntents.createThemeIntent(context, build, "store_single_category"));
    }

    public ThemeClickListener(final ThemeThumbAdapter owner, final SingleCategoryThemeThumb thumb, final int n) {
        this.owner = owner;
        this.thumb = thumb;
    }
}
