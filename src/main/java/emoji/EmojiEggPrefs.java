package emoji;

import emoji.floating.FloatingEmojiController;

/** State of the emoji board's easter egg (the floating emoji layer): whether the board is open. */
public final class EmojiEggPrefs {
    public static volatile boolean active;

    // The easter egg on the keyboard's emoji key: an animation shown until the user opens the emoji
    // board (hasEntered), at most five times (eggShowCount), once per keyboard session.
    public static boolean easterEggEnabled;
    public static boolean hasEntered;
    public static boolean gifApiModeChanged;
    public static int eggShowCount;
    public static boolean canShowEgg;
    public static boolean limitEnabled = true;
    public static boolean shownThisSession;
    public static boolean windowShown;
    // the animation frames (one placeholder picture)
    public static final int[] frames = new int[24];

    static {
        java.util.Arrays.fill(frames, com.ikeyboard.theme.zombie.skull.R.drawable.emoji_egg_001);
    }

    private EmojiEggPrefs() {
    }

    // a newly opened board starts with no floating emoji left from before
    public static void refresh() {
        FloatingEmojiController.getInstance().updateState(false, false);
    }

    // the egg was shown its five times
    public static void onShowLimitReached() {
        canShowEgg = false;
    }

    // the animation ended: the egg waits for the next keyboard session
    public static void reset() {
        shownThisSession = true;
    }
}
