package pages;

/** Shows and hides the parts of a page. */
public final class PageController {

    private PageController() {
    }

    public interface Listener {
        /** The page's overlay takes [visibility]. */
        void applyVisibility(int visibility);
    }
}
