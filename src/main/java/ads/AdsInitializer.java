package ads;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;

import app.analytics.AnalyticsReporter;

/**
 * 广告 SDK 初始化 (每个进程一次) 和隐私同意状态.
 * 用户同意隐私政策前只记录上下文, 同意后 start() 才真正初始化 SDK.
 */
public final class AdsInitializer {

    public static boolean privacyAgreed;
    public static volatile boolean initialized;
    public static volatile boolean sdkStarted;
    private static Context sContext;

    public static synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        privacyAgreed = PreferenceManager.getDefaultSharedPreferences(sContext).getBoolean("isAgree", false);
        if (privacyAgreed) {
            start();
        }
    }

    /** 用户已同意 (隐私或 GDPR): 初始化广告 SDK. */
    public static synchronized void start() {
        if (sdkStarted || sContext == null) {
            return;
        }
        sdkStarted = true;
        MobileAds.initialize(sContext);
    }

    /** Hands a page event with its parameters to the analytics agent, if one is running. */
    public static void logEvent(Context context, String pageName, String action, AnalyticsReporter.ParamsBuilder params) {
        trackEvent(context, pageName, action, null, params);
    }

    /** The same with the event's label (e.g. "tech"). */
    public static void trackEvent(Context context, String pageName, String action, String label, AnalyticsReporter.ParamsBuilder params) {
        AnalyticsReporter reporter = AnalyticsReporter.sInstance;
        if (reporter == null) {
            return;
        }
        Bundle extras = params.bundle();
        reporter.addCommonParams(extras);
        reporter.dispatcher.sendEvent(pageName, action, label, extras);
    }
}
