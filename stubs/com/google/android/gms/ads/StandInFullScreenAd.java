// Stand-in for Google Mobile Ads (AdMob): what the full-screen stand-in ads (interstitial,
// app-open, rewarded) share: their unit id, callbacks and the "show" that reports them.
package com.google.android.gms.ads;

public abstract class StandInFullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(adUnitId);
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    protected void showFullScreen(Runnable onClose) {
        StandInAds.showFullScreen(fullScreenContentCallback, onPaidEventListener, onClose);
    }
}
