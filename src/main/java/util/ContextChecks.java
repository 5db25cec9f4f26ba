package util;

/** Fails fast on a missing context. */
public final class ContextChecks {

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
