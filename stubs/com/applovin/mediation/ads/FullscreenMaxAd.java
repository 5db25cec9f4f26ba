// Stand-in for AppLovin MAX SDK: what the interstitial, rewarded and app-open ads share: a
// load that succeeds at once and a show that displays nothing of note.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInMax;

abstract class FullscreenMaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    FullscreenMaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    void listen(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        StandInMax.post(() -> {
            loaded = StandInMax.ad(adUnitId, format, null);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        showAd((String) null);
    }

    public void showAd(String placement) {
        MaxAd ad = loaded;
        if (ad == null) return;
        loaded = null;
        StandInMax.show(placement == null ? ad : StandInMax.ad(adUnitId, format, placement), listener, revenueListener);
    }

    public void showAd(android.app.Activity activity) {
        showAd((String) null);
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        loaded = null;
    }
}
