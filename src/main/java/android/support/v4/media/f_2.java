package android.support.v4.media;

/**
 * String and geometry helpers of the app (R8-merged into this package; not AndroidX media code).
 */
public final class f_2 {

    private f_2() {
    }

    /** A builder holding both texts. */
    public static StringBuilder g(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** The y of the point at the angle (radians) on a circle of that radius around centerY. */
    public static double d(float angle, float radius, float centerY) {
        return centerY + radius * Math.sin(angle);
    }
}
