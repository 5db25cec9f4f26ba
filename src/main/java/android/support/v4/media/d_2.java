package android.support.v4.media;

/**
 * String-building helper of the app (R8-merged into this package; not AndroidX media code).
 */
public final class d_2 {

    private d_2() {
    }

    /** Appends both texts and returns the whole text. */
    public static String e(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
