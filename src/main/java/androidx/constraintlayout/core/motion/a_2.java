package androidx.constraintlayout.core.motion;

import android.content.res.Resources;

import com.bralerix.plugin.track.TrackSpec;

import app.analytics.AnalyticsReporter;
import app.startup2.AppContextHolder;
import track.EventReporter;
import track.TrackSpecUtils;

/** Size helper: dp to pixels on the device's screen. */
public final class a_2 {

    private a_2() {
    }

    public static int c(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** An unlock type as the text the tracking events carry. */
    public static String b(int type) {
        return String.valueOf(type);
    }

    /** Reports the event (page, action) with the installed-keyboard parameters and those of the spec. */
    public static void i(String unused, TrackSpec spec, String page, String action) {
        AnalyticsReporter.ParamsBuilder params = TrackSpecUtils.INSTANCE.buildInstalledBundle(AppContextHolder.getInstance().getContext());
        TrackSpecUtils.INSTANCE.putTrackSpec(params, spec);
        EventReporter.INSTANCE.reportEvent(page, action == null ? "" : action, params);
    }
}
