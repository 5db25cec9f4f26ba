/*
 * Holds a single map that all code shares through a static field.
 */
package app.dictionary;

import java.util.concurrent.ConcurrentHashMap;

public final class DictionaryRegistry {

    /**
     * Raw type, so keys and values are untyped Objects.
     */
    public static ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
