package ads;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsAgent;
import app.analytics.AnalyticsReporter;
import app.startup2.AppContextHolder;

/** The statistics agent of the process: made and started once, with the reporter the app logs through. */
public final class AdsFactory {

    private static AnalyticsAgent agent;

    public static synchronized AnalyticsAgent getAgent() {
        if (agent == null) {
            Context context = AppContextHolder.getInstance().getContext();
            Bundle config = new Bundle();
            config.putString("app_key", "YOUR_APP_KEY");
            config.putString("app_secret", context.getPackageName());
            config.putString("app_channel", "GOOGLE_PLAY");
            AnalyticsAgent started = new AnalyticsAgent();
            started.start(context, config);
            AnalyticsReporter.sInstance = new AnalyticsReporter(started, null);
            agent = started;
        }
        return agent;
    }

    public static AnalyticsAgent getAnalyticsAgent() {
        return getAgent();
    }
}
