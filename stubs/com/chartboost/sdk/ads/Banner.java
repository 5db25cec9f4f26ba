// Stand-in for the Chartboost SDK: a banner view that stays empty.
package com.chartboost.sdk.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }

    /** The SDK's main-thread hop with a load/show outcome; with nothing loaded there is nothing to report. */
    public static void a(boolean flag, Banner banner) {
    }
}
