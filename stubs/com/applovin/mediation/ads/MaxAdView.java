// Stand-in for AppLovin MAX SDK: a banner or MREC view; it loads at once and stays empty.
// Its revenue listener hears a zero-revenue impression when the view is attached.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.StandInMax;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getAdFormat() {
        return format;
    }

    public void setListener(MaxAdViewAdListener listener) {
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

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MaxAd ad = loaded;
        if (ad != null) {
            StandInMax.post(() -> {
                if (listener != null) listener.onAdDisplayed(ad);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            });
        }
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        loaded = null;
        removeAllViews();
    }
}
