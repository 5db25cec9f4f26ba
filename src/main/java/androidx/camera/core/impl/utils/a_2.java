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

    /** The name of a rounded-corner type by its switch-map entry (1 is all corners). */
    public static String g(int cornerType) {
        String[] names = {"ALL", "TOP_LEFT", "TOP_RIGHT", "BOTTOM_LEFT", "BOTTOM_RIGHT", "TOP", "BOTTOM", "LEFT", "RIGHT"};
        return cornerType >= 1 && cornerType <= names.length ? names[cornerType - 1] : String.valueOf(cornerType);
    }
}
