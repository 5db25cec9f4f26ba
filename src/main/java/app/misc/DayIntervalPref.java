/*
 * Pairs a preference key with a one-day interval and the last-updated time read from preferences
 * for that key on construction.
 */
package app.misc;

import util.PrefUtils;

import java.util.concurrent.TimeUnit;

public final class DayIntervalPref
{
    public static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    public String key;
    public long   intervalMillis;
    public long   lastUpdated;

    public DayIntervalPref(String prefKey)
    {
        this.intervalMillis = DAY_MILLIS;
        this.key = prefKey;
        this.lastUpdated = PrefUtils.getLong(this.key);
    }
}
