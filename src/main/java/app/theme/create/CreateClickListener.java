/*
 * Click handler that starts CreateThemeActivity from the clicked view's context, passing a page
 * spec that DiyThemeTracker builds from the string "Home".
 */
package app.theme.create;

import android.view.View;

import com.quaberia.diy.theme.create.CreateThemeActivity;

import diy.theme.DiyThemeTracker;

public final class CreateClickListener implements View.OnClickListener {

    public CreateClickListener() {
    }

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(CreateThemeActivity.newIntent(view.getContext(), DiyThemeTracker.createPageSpec("Home")));
    }
}
