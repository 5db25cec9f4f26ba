// Stand-in for AppLovin MAX SDK: shared plumbing of the stand-in ads (placeholder ads with
// zero revenue, main-thread posting, and the "show" that displays nothing of note).
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class StandInMax {
    public static final MaxReward REWARD = new MaxReward() {
        @Override
        public String getLabel() {
            return "reward";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    };

    private StandInMax() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static MaxAd ad(String adUnitId, MaxAdFormat format, String placement) {
        return new MaxAd() {
            @Override
            public MaxAdFormat getFormat() {
                return format;
            }

            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public String getNetworkName() {
                return "AppLovin";
            }

            @Override
            public String getPlacement() {
                return placement;
            }

            @Override
            public double getRevenue() {
                return 0.0;
            }
        };
    }

    /** Displayed, revenue, (reward), hidden: in that order on the main thread. */
    public static void show(MaxAd ad, MaxAdListener listener, MaxAdRevenueListener revenue) {
        post(() -> {
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenue != null) revenue.onAdRevenuePaid(ad);
            if (listener instanceof MaxRewardedAdListener) ((MaxRewardedAdListener) listener).onUserRewarded(ad, REWARD);
            if (listener != null) listener.onAdHidden(ad);
        });
    }
}
