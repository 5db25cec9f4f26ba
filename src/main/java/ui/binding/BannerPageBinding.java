/*
 * Groups typed references to a banner page's views: a ConstraintLayout root, an ad container, a
 * BannerView, a StatusPageView, an icon, three text views, a divider and a Group. There is no
 * inflate or bind here, so the views are found elsewhere and passed to the constructor, whose
 * argument order differs from the field order.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.ui.banner.BannerView;
import com.bralerix.ui.weiget.StatusPageView;

public final class BannerPageBinding implements ViewBinding {
    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final BannerView banner;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * A ConstraintLayout Group that applies its visibility to the views it references.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final StatusPageView statusPage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Arguments are matched by position, and three of them are AppCompatTextViews. Mixing up
     * titleText, subtitleText and footerText compiles but wires the wrong views.
     */
    public BannerPageBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AdContainerView adContainer, @NonNull BannerView banner,
            @NonNull Group group, @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView titleText, @NonNull StatusPageView statusPage,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView footerText,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.banner = banner;
        this.group = group;
        this.icon = icon;
        this.titleText = titleText;
        this.statusPage = statusPage;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
