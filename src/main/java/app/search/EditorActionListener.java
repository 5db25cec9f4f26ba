/*
 * Holds a reference to the owning SearchView2 and declares no behaviour of its own.
 */
package app.search;

public final class EditorActionListener implements SearchView2.HistoryListener {
    public final SearchView2 owner;
    public EditorActionListener(SearchView2 owner) {
        this.owner = owner;
    }
}
