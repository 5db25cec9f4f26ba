package ads.nativelayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class Banner206Binding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final AppCompatTextView titleTV;

    @NonNull
    public final AppCompatTextView bodyTV;

    @NonNull
    public final AppCompatTextView ctaTV;

    @NonNull
    public final AppCompatImageView iconIV;

    public Banner206Binding(
            @NonNull NativeAdView rootView,
            @NonNull NativeAdView adView,
            @NonNull AppCompatTextView titleTV,
            @NonNull AppCompatTextView bodyTV,
            @NonNull AppCompatTextView ctaTV,
            @NonNull AppCompatImageView iconIV
    ) {
        this.rootView = rootView;
        this.adView = adView;
        this.titleTV = titleTV;
        this.bodyTV = bodyTV;
        this.ctaTV = ctaTV;
        this.iconIV = iconIV;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }
}
