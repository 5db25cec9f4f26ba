package androidx.camera.core.impl.utils;

/**
 * String building helpers (R8-merged; not CameraX code).
 */
public final class a_2 {

    private a_2() {
    }

    /** text followed by c. */
    public static String d(String text, char c) {
        return text + c;
    }

    /** Appends a, b and c to builder. */
    public static void f(StringBuilder builder, String a, Object b, String c) {
        builder.append(a).append(b).append(c);
    }
}
