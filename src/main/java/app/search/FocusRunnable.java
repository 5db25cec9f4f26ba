/*
 * Focuses the search field, then triggers its click handling, and only after that installs the
 * owning SearchView2 as its editor-action listener.
 */
package app.search;

public final class FocusRunnable implements Runnable {
  public final SearchView2 owner;
  public FocusRunnable(SearchView2 owner) {
    this.owner = owner;
  }

  @Override public final void run() {
    owner.searchEditText.requestFocus();
    owner.searchEditText.callOnClick();
    owner.searchEditText.setOnEditorActionListener(owner);
  }
}
