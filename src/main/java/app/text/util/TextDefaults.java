package app.text.util;

import java.util.concurrent.ConcurrentHashMap;

public final class TextDefaults {
    public static final int initialValue;

    static {
        initialValue = 0;
        new ConcurrentHashMap();
        new ConcurrentHashMap();
    }
}
