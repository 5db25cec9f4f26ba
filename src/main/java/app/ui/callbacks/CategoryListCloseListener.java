/*
 * Click listener that closes the category list by finishing the activity it was built with,
 * whichever view was clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.bralerix.ui.CategoryListActivity;

public final class CategoryListCloseListener implements View.OnClickListener {
    public final CategoryListActivity activity;

    public CategoryListCloseListener(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
