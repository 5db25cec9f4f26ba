/*
 * Forwards a click to the owning SearchView2's presenter as a back click, exactly like the primary
 * action.
 */
package app.search;

import android.view.View;

public final class SecondaryActionClickListener implements View.OnClickListener {
    public final SearchView2 owner;
    public SecondaryActionClickListener(SearchView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.presenter.onBackClick();
    }
}
