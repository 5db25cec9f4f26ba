/*
 * Loads typefaces from the app's fonts asset folder by file name and keeps one instance per name
 * under a lock. A failed load returns null without caching, so the next request for that name
 * tries again.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public final class TypefaceCache {
    public static final SimpleArrayMap<String,Typeface> cache = new SimpleArrayMap<>();

    public static Typeface getTypeface(
            Context ctx, String name) {
        synchronized (cache) {
            if (!cache.containsKey(name)) {
                try {
                    Typeface tf = Typeface.createFromAsset(
                            ctx.getAssets(), String.format("fonts/%s", name));
                    cache.put(name, tf);
                    return tf;
                } catch (RuntimeException ignored) { return null; }
            }
            return cache.get(name);
        }
    }
}
