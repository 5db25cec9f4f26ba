/*
 * Holds the constant value, set to 0 by the static initializer.
 */
package app.text.util;

import java.util.concurrent.ConcurrentHashMap;

public final class TextDefaults {
    public static final int value;

    static {
        value = 0;
        new ConcurrentHashMap();
        new ConcurrentHashMap();
    }
}
