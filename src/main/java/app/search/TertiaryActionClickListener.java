/*
 * Forwards a click to the owning SearchView2's presenter as a search submission.
 */
package app.search;

import android.view.View;

public final class TertiaryActionClickListener implements View.OnClickListener {
  public final SearchView2 owner;
  public TertiaryActionClickListener(SearchView2 owner) {
    this.owner = owner;
  }

  @Override public final void onClick(View view) {
    owner.presenter.onSearchSubmit();
  }
}
