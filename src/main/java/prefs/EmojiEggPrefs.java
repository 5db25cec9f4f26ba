package prefs;

/** Package-name prefixes of the keyboard theme APKs the app picks up. */
public final class EmojiEggPrefs {
    public static final String[] prefixes = {"com.ikeyboard.theme."};

    private EmojiEggPrefs() {
    }
}
