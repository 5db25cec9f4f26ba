/*
 * Holds ready references to the views of one native ad layout, so callers can fill in the
 * headline, body, icon, media and call-to-action without looking each view up again; getRoot hands
 * back the outer NativeAdView.
 */
package ads.nativelayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBindingDelta implements ViewBinding {
    /**
     * The outermost view, and the one getRoot returns.
     */
    @NonNull
    public final NativeAdView nativeAdRoot;
    /**
     * A second NativeAdView kept apart from the root; nothing here checks that the two are
     * different views.
     */
    @NonNull
    public final NativeAdView nativeAdContainer;
    @NonNull
    public final AppCompatTextView headlineText;
    @NonNull
    public final AppCompatTextView bodyText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final MediaView mediaContainer;
    @NonNull
    public final AppCompatTextView callToActionText;

    public NativeAdBindingDelta(
            @NonNull NativeAdView nativeAdRoot,
            @NonNull NativeAdView nativeAdContainer,
            @NonNull AppCompatTextView headlineText,
            @NonNull AppCompatTextView bodyText,
            @NonNull AppCompatImageView iconImage,
            @NonNull MediaView mediaContainer,
            @NonNull AppCompatTextView callToActionText
    ) {
        this.nativeAdRoot = nativeAdRoot;
        this.nativeAdContainer = nativeAdContainer;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.iconImage = iconImage;
        this.mediaContainer = mediaContainer;
        this.callToActionText = callToActionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return nativeAdRoot;
    }
}
