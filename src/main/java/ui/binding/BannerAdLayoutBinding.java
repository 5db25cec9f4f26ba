/*
 * Holds direct references to the views of a banner ad layout: a FrameLayout root with an ad
 * container, an icon, a banner view and title, subtitle and action texts. Nothing is looked up
 * here. The caller finds each view and passes it in, then reads the public final fields, and
 * getRoot returns the FrameLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.ui.banner.BannerView;

public final class BannerAdLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AdContainerView adContainer;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Parameters do not follow the field order: actionText comes last, after the other two texts,
     * so positional calls must match this list.
     */
    public BannerAdLayoutBinding(@NonNull FrameLayout rootView, @NonNull AdContainerView adContainer,
            @NonNull AppCompatImageView iconView, @NonNull BannerView bannerView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.iconView = iconView;
        this.bannerView = bannerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

}
