// Stand-in for AppLovin MAX SDK: loads a plain placeholder native ad into the given view at
// once (title and call to action only) and calls the listeners.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInMax;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(MaxNativeAdView view) {
        StandInMax.post(() -> {
            MaxAd ad = StandInMax.ad(adUnitId, MaxAdFormat.NATIVE, null);
            if (view != null) {
                TextView title = view.getTitleTextView();
                if (title != null) title.setText("Ad");
                View cta = view.getCallToActionButton();
                if (cta instanceof TextView) ((TextView) cta).setText("Open");
            }
            if (listener != null) listener.onNativeAdLoaded(view, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
