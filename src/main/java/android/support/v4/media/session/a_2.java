package android.support.v4.media.session;

/**
 * String helpers of the app (R8-merged into this package; not AndroidX media code).
 */
public final class a_2 {

    private a_2() {
    }

    /** The two texts joined. */
    public static String c(String first, String second) {
        return first + second;
    }

    /** Appends a number and a closing character and returns the whole text. */
    public static String d(StringBuilder builder, int value, char close) {
        return builder.append(value).append(close).toString();
    }
}
