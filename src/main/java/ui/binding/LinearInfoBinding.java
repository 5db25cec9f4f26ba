/*
 * Keeps typed references to a linear info layout under a LinearLayoutCompat root: two panels, two
 * icons, title, subtitle and value texts, and an ad container. No lookup code exists here, so a
 * caller supplies all nine views to the constructor, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;

public final class LinearInfoBinding implements ViewBinding {
    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final LinearLayoutCompat leftPanel;

    @NonNull
    public final LinearLayoutCompat rightPanel;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Same-typed parameters are filled by position: the root and the two panels, the two icons,
     * and the three texts. Their order must match this signature exactly.
     */
    public LinearInfoBinding(@NonNull LinearLayoutCompat rootLayout,
            @NonNull AdContainerView adContainer, @NonNull AppCompatImageView iconLeft,
            @NonNull AppCompatImageView iconRight, @NonNull LinearLayoutCompat leftPanel,
            @NonNull LinearLayoutCompat rightPanel, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
