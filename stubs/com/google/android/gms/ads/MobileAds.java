// Stand-in for Google Mobile Ads (AdMob): initialization completes at once (on the main
// thread) with the SDK's own adapter READY; no network is contacted.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private static final AdapterStatus READY = new AdapterStatus() {
        @Override
        public State getInitializationState() {
            return State.READY;
        }

        @Override
        public String getDescription() {
            return "Ready";
        }

        @Override
        public int getLatency() {
            return 0;
        }
    };

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        Map<String, AdapterStatus> map = Collections.singletonMap("com.google.android.gms.ads.MobileAds", READY);
        InitializationStatus status = () -> map;
        StandInAds.post(() -> listener.onInitializationComplete(status));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
