// Stand-in for AppLovin MAX SDK: a native ad view that inflates the binder's layout into
// itself and finds its asset views by the binder's ids.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        if (binder.layoutResourceId != 0 && binder.layoutResourceId != -1) {
            LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        }
    }

    private <T extends View> T find(int id, Class<T> type) {
        if (id == -1 || id == 0) return null;
        View v = findViewById(id);
        return type.isInstance(v) ? type.cast(v) : null;
    }

    public TextView getTitleTextView() {
        return find(binder.titleTextViewId, TextView.class);
    }

    public TextView getBodyTextView() {
        return find(binder.bodyTextViewId, TextView.class);
    }

    public TextView getAdvertiserTextView() {
        return find(binder.advertiserTextViewId, TextView.class);
    }

    public ImageView getIconImageView() {
        return find(binder.iconImageViewId, ImageView.class);
    }

    public ViewGroup getMediaContentViewGroup() {
        return find(binder.mediaContentViewGroupId, ViewGroup.class);
    }

    public ViewGroup getOptionsContentViewGroup() {
        return find(binder.optionsContentViewGroupId, ViewGroup.class);
    }

    public View getCallToActionButton() {
        return find(binder.callToActionButtonId, View.class);
    }
}
