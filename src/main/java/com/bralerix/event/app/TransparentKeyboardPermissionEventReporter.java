package com.bralerix.event.app;

import app.analytics.AnalyticsReporter;
import app.startup2.AppContextHolder;
import track.EventReporter;
import track.TrackSpecUtils;

/** Reports the camera permission request of the transparent (camera background) keyboard. */
public final class TransparentKeyboardPermissionEventReporter extends PermissionEventReporter {

    private static void report(String action) {
        AnalyticsReporter.ParamsBuilder params = TrackSpecUtils.INSTANCE.buildInstalledBundle(AppContextHolder.getInstance().getContext());
        EventReporter.INSTANCE.reportEvent("t_k_permission", action, params);
    }

    @Override
    public void reportShown() {
        report("show");
    }

    @Override
    public void reportAccepted() {
        report("allow");
    }

    @Override
    public void reportRejected() {
        report("deny");
    }
}
