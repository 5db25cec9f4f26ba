/*
 * Click listener that closes the category themes screen by finishing its activity, ignoring which
 * view sent the click.
 */
package app.ui.callbacks;

import android.view.View;

import com.bralerix.ui.CategoryThemesActivity;

public final class CategoryThemesCloseListener implements View.OnClickListener {
    public final CategoryThemesActivity activity;

    public CategoryThemesCloseListener(CategoryThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
