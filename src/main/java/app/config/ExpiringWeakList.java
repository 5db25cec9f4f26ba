/*
 * Holds a synchronized list of weak references, a last-refresh time starting at zero, and a
 * one-day span of 86,400,000 milliseconds.
 */
package app.config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExpiringWeakList<T> {
    public static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    public long lastRefresh = 0;
    public final List<WeakReference<T>> refs = Collections.synchronizedList(new ArrayList());
}
