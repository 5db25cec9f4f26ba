package android.support.v4.media;

/**
 * String-building helper of the app (R8-merged into this package; not AndroidX media code).
 */
public final class e_2 {

    private e_2() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }
}
