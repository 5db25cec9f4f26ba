package menu;

/** What a keyboard menu item does when clicked. */
public interface MenuAction extends Runnable {

    default void onItemClick() {
        run();
    }
}
