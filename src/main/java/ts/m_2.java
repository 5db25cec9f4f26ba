package ts;

/**
 * String helpers (R8-merged).
 */
public final class m_2 {

    /** Whether {@code text} contains {@code other}. */
    public static boolean V(CharSequence text, CharSequence other, boolean ignoreCase) {
        if (ignoreCase) {
            return text.toString().toLowerCase(java.util.Locale.ROOT).contains(other.toString().toLowerCase(java.util.Locale.ROOT));
        }
        return text.toString().contains(other);
    }

    /** Whether {@code text} equals {@code other}, ignoring case. */
    public static boolean W(String text, String other) {
        return text == null ? other == null : text.equalsIgnoreCase(other);
    }
}
