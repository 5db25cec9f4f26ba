// Stand-in for Google Mobile Ads (AdMob): a rewarded ad that loads at once, shows nothing of
// note and reports its reward when it is closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.StandInFullScreenAd;

public class RewardedAd extends StandInFullScreenAd {
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }
    };

    RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandInAds.post(() -> callback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public RewardItem getRewardItem() {
        return REWARD;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showFullScreen(listener == null ? null : () -> listener.onUserEarnedReward(REWARD));
    }
}
