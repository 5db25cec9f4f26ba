package common;

import java.util.Locale;

/** Text formatting that does not follow the device language. */
public final class Formats {

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
