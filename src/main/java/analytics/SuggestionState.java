package analytics;

/**
 * The suggestion strip's look: whether the search bar shows above it, and how its words are
 * coloured while it animates (highlighted, regular or emphasized text; translucent while touched).
 */
public final class SuggestionState {
    public boolean searchViewVisible;
    public boolean highlighted;
    public boolean regular = true;
    public boolean emphasized;
    public boolean translucent;

    /** Back to the plain look (tool bar rebuilt). */
    public void reset() {
        searchViewVisible = false;
        highlighted = false;
        regular = true;
        emphasized = false;
        translucent = false;
    }
}
