/*
 * Forwards a click to the owning SearchView2's presenter as a back click.
 */
package app.search;

import android.view.View;

public final class PrimaryActionClickListener implements View.OnClickListener {
    public final SearchView2 owner;
    public PrimaryActionClickListener(SearchView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.presenter.onBackClick();
    }
}
