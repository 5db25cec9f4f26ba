// Stand-in for Google Mobile Ads (AdMob): shared plumbing of the stand-in ads. A full-screen
// ad "shows" nothing of note: it reports shown, impression, a zero paid value, (for rewarded
// ads, the reward) and dismissed, in that order on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    private StandInAds() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void showFullScreen(FullScreenContentCallback callback, OnPaidEventListener paid, Runnable onClose) {
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paid != null) paid.onPaidEvent(new AdValue(0L, "USD"));
            if (onClose != null) onClose.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
