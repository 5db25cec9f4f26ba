// Stand-in for the Facebook SDK's Logger (R8 name k_2): logs through android.util.Log.
package com.facebook.internal;

import android.util.Log;

public final class k_2 {
    public static final Companion e = new Companion();

    public static final class Companion {
        public void c(c2.s_2 behavior, String tag, String message) {
            Log.d(tag, message);
        }
    }
}
