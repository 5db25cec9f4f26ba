package host;

/** Keyboard menu state (R8-merged holder): whether the menu board shows and its item's one-time animation. */
public final class AiPicToPicHost {

    /** The menu board is on screen. */
    public static boolean menuShowing;

    /** A menu item animation waits for the menu to show. */
    public static boolean pending;

    /** The waiting animation was already played once. */
    public static boolean played;

    private AiPicToPicHost() {
    }
}
