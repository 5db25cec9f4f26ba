/*
 * Sets up the empty-state view of the category themes screen once EmptyLayout creates it. It
 * stores the title and button views on the activity and turns the button into a retry control.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.CategoryThemesActivity;
import com.bralerix.widget.EmptyLayout;

public final class EmptyStateListener implements EmptyLayout.Listener {
    public final CategoryThemesActivity activity;

    public EmptyStateListener(CategoryThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmptyViewCreated(View view) {
        activity.emptyTitleView = (TextView) view.findViewById(R.id.empty_title);
        activity.emptyButtonView = (TextView) view.findViewById(R.id.empty_btn);
        activity.emptyButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Retry hides the empty and error states and shows loading before reloading themes
                // for the activity's current category, so the user sees progress instead of the
                // stale message.
                activity.emptyLayout.setEmptyVisible(false);
                activity.emptyLayout.setErrorVisible(false);
                activity.emptyLayout.setLoadingVisible(true);
                activity.loadThemes(activity.category);
            }
        });
    }

    @Override
    public final void onEmptyShown() {
    }

    @Override
    public final void onEmptyHidden() {
    }
}
