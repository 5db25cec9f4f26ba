/*
 * Forwards analytics events to an AnalyticsAgent through the agent's handler, and fills bundles
 * with report parameters shared by all events. The static logEvent goes through sInstance and
 * silently drops events while that field is null. ParamsBuilder is a fluent wrapper around one
 * Bundle for assembling event parameters.
 */
package app.analytics;

import analytics.AnalyticsAgent;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class AnalyticsReporter {

    public AnalyticsAgent dispatcher;
    public static volatile AnalyticsReporter sInstance;

    public ReportCallback callback;

    public AnalyticsReporter(AnalyticsAgent dispatcher, ReportCallback callback) {
        new HashMap<String, String>();
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /** Records a named event with the agent (its 1001 message), once a reporter is running. */
    public static void logEvent(String event) {
        // Reads the volatile field once into a local, so a concurrent change cannot null it
        // between the check and the use.
        AnalyticsReporter reporter = sInstance;
        if (reporter == null) {
            return;
        }
        // Message 1001 carries the event string as obj. The agent's handler processes it on its
        // own looper, so this call returns without waiting.
        android.os.Message message = reporter.dispatcher.handler.obtainMessage(1001);
        message.obj = event;
        reporter.dispatcher.handler.sendMessage(message);
    }

    public final void addCommonParams(Bundle bundle) {
        String lang = "null";
        // getRawOffset ignores daylight saving, and convert truncates toward zero, so UTC+5:30
        // reports 5 and UTC-3:30 reports -3.
        long timezone = TimeUnit.HOURS.convert(
                TimeZone.getDefault().getRawOffset(), TimeUnit.MILLISECONDS
        );
        bundle.putString("kb_lang", lang);
        bundle.putString("kb_time_zone", String.valueOf(timezone));
        // Whole seconds since the epoch; for example, 1700000000123 ms becomes 1700000000.
        bundle.putString("kb_current_time", String.valueOf(System.currentTimeMillis() / 1000));
    }


    /**
     * params builder
     */
    @SuppressWarnings("unused")
    public static final class ParamsBuilder {
        public Bundle bundle = new Bundle();

        public final ParamsBuilder putParam(@NonNull String key,
                                            @NonNull String value) {
            bundle.putString(key, value);
            return this;
        }

        /**
         * Same as putParam, except value is not marked non-null, so a null is stored as a null
         * entry.
         */
        public final ParamsBuilder put(@NonNull String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public final ParamsBuilder putAll(Bundle extras) {
            bundle.putAll(extras);
            return this;
        }

        public final Bundle bundle() {
            return bundle;
        }

        @Override
        public final String toString() {
            return "Extra{" +
                    "bundle=" + bundle +
                    '}';
        }
    }

    public interface ReportCallback {
    }
}
