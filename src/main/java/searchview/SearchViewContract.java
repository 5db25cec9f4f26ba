package searchview;

/** The view side of the keyboard's search bar, which its presenter drives. */
public interface SearchViewContract {
}
