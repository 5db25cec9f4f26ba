package android.support.v4.media;

/**
 * String-building helper of the app (R8-merged into this package; not AndroidX media code).
 */
public final class g {

    private g() {
    }

    /** The three texts joined. */
    public static String c(String first, String second, String third) {
        return first + second + third;
    }
}
