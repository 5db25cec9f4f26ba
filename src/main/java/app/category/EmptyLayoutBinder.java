/*
 * Connects a CategoryListFragment's EmptyLayout to its retry flow. On inflation it stores the
 * empty view's title and button into the fragment's fields and makes the button reload. The show
 * and hide callbacks do nothing.
 */
package app.category;

import android.view.View;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.widget.EmptyLayout;

public final class EmptyLayoutBinder implements EmptyLayout.LifeCycle {
    public final CategoryListFragment fragment;
    public EmptyLayoutBinder(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow() {}

    @Override
    public final void onHide() {}

    @Override
    public final void onInflate(View inflated) {
        // These fields must be set before the fragment's showError runs.
        this.fragment.emptyTitle = (TextView)inflated.findViewById(R.id.empty_title);
        this.fragment.emptyButton = (TextView)inflated.findViewById(R.id.empty_btn);
        this.fragment.emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // retry: back to the loading state and request again
                EmptyLayoutBinder.this.fragment.emptyLayout.showContent(false);
                EmptyLayoutBinder.this.fragment.emptyLayout.showEmpty(false);
                EmptyLayoutBinder.this.fragment.emptyLayout.showLoading(true);
                // Each tap issues a new request. A successful load clears the adapter items before
                // adding, so overlapping loads don't duplicate rows.
                EmptyLayoutBinder.this.fragment.loadCategories();
            }
        });
    }
}
