/*
 * Shared static map slot; AdIdCallback sets it to null after storing a new advertising ID.
 */
package app.notify;

import java.util.Map;

public final class ParamCache {
    public static Map<String, String> cache;
}
