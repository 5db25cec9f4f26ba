/*
 * Describes a plugin to create: the class to instantiate, the bundle passed to its start, and
 * which handler thread runs its expiry.
 */
package app.plugin;

import analytics.AnalyticsAgent;

import android.os.Bundle;

public final class PluginRequest {

    public static final int TARGET_THREAD_MAIN = 1;

    public static final int TARGET_THREAD_WORK = 2;

    public Class activityClass;
    public Bundle extras = new Bundle();

    public int targetThread = TARGET_THREAD_WORK;

    /**
     * activityClass is always AnalyticsAgent, and the given bundle replaces the initial empty one.
     */
    public PluginRequest(Bundle intent){
        this.activityClass = AnalyticsAgent.class;
        this.extras = intent;
    }
}
