// Stand-in for the AppLovin SDK (an activity lifecycle tracker) under its R8 name.
package com.applovin.impl.sdk;

import java.lang.ref.WeakReference;

public class ad_2 {
    /** The activity the SDK shows its ads over. */
    public WeakReference<?> a;

    public static void b(ad_2 tracker, WeakReference<?> activity) {
        tracker.a = activity;
    }
}
