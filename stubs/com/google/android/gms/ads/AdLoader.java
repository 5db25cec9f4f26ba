// Stand-in for Google Mobile Ads (AdMob): loads native ads; each load hands over a plain
// placeholder native ad at once and calls the listeners.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private boolean loading;

    AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        StandInAds.post(() -> {
            loading = false;
            if (nativeListener != null) nativeListener.onNativeAdLoaded(new PlainNativeAd(adUnitId));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    static final class PlainNativeAd extends NativeAd {
        private final String adUnitId;
        private OnPaidEventListener paidListener;

        PlainNativeAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getHeadline() {
            return "Ad";
        }

        @Override
        public String getBody() {
            return "";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public String getAdvertiser() {
            return null;
        }

        @Override
        public Image getIcon() {
            return null;
        }

        @Override
        public MediaContent getMediaContent() {
            return new MediaContent() {
                @Override
                public float getAspectRatio() {
                    return 16f / 9f;
                }

                @Override
                public boolean hasVideoContent() {
                    return false;
                }

                @Override
                public Drawable getMainImage() {
                    return null;
                }
            };
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return new ResponseInfo(adUnitId);
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
            paidListener = listener;
            if (listener != null) StandInAds.post(() -> {
                if (paidListener != null) paidListener.onPaidEvent(new AdValue(0L, "USD"));
            });
        }

        @Override
        public void destroy() {
            paidListener = null;
        }
    }
}
