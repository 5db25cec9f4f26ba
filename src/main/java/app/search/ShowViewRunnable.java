/*
 * When run, makes the owning SearchView2's search field visible.
 */
package app.search;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
  public final SearchView2 owner;
  public ShowViewRunnable(SearchView2 owner) {
    this.owner = owner;
  }

  @Override public final void run() {
    owner.searchEditText.setVisibility(View.VISIBLE);
  }
}
