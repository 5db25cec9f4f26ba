/*
 * Reports an install referrer at most once per stored preference state. trackReferrer URL-decodes
 * the referrer, replaces an empty result with "null", logs a theme_install event with it, and then
 * sets a shared-preference flag. After that, later calls only write a debug log.
 */
package installreferrer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ads.AdsInitializer;
import app.analytics.AnalyticsReporter;
import base.LogHelper;
import common.PrefsProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

public final class ReferrerTracker {

    public Context context;
    public install.ReferrerClient referrerClient;

    public ReferrerTracker(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The tracker must be non-null, yet only the context argument is read. A null referrer does
     * nothing and leaves the flag unset.
     */
    public static void trackReferrer(ReferrerTracker tracker, Context context, String referrer) {
        Objects.requireNonNull(tracker);

        final SharedPreferences prefs = PrefsProvider.getPreferences(context);
        final String key = "PlayCampaignReceiver";

        if (prefs.getBoolean(key, false)) {
            LogHelper.debug(key, "refer was pushed!");
        } else if (referrer != null) {
            try {
                try {
                    // For example, utm_source%3Dplay becomes utm_source=play.
                    referrer = URLDecoder.decode(referrer, "UTF-8");
                } catch (IllegalArgumentException e) {
                    // malformed escape sequence, keep the raw referrer
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(referrer)) referrer = "null";

                final AnalyticsReporter.ParamsBuilder paramsBuilder = new AnalyticsReporter.ParamsBuilder();
                paramsBuilder.putParam("refer", referrer);
                AdsInitializer.logEvent(context, "theme_install", "event", paramsBuilder);

                // Set only after the event is logged, so an UnsupportedEncodingException leaves
                // the flag unset and a later call tries again.
                prefs.edit().putBoolean(key, true).apply();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
