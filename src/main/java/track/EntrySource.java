package track;

/** Where the app was last opened from by the keyboard (menu theme or sound item), for its statistics. */
public final class EntrySource {

    public static String from;

    private EntrySource() {
    }
}
