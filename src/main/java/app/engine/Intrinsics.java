package app.engine;

/**
 * The null checks Kotlin-compiled code makes, with the app-wide values merged into the same class:
 * the force update pop-up's "open_type" and where the app was last entered from the keyboard.
 */
public final class Intrinsics {

    /** "open_type" of the force update pop-up's events (TrackSpecUtils.NOTIFICATION_FORCE_POPUP_TYPE). */
    public static final String c_3 = "force_popup";

    /** Keyboard entry that opened the app (theme icon of the toolbar). */
    public static String entrySource;

    /** Keyboard entry that opened the app last (a recommended item). */
    public static String lastSource;

    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
