/*
 * Abstract data-binding class for a list item layout. Besides final references to its views, it
 * carries @Bindable values for a click listener, a count, three flags, a title and a subtitle,
 * which layout expressions can read. A concrete subclass must implement the setters, and the views
 * come in through the constructor, which hands the root to ViewDataBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bralerix.plugin.ad.AdContainerView;
import com.common.widgets.RatioImageView;

public abstract class ItemDataBinding extends ViewDataBinding {
    /**
     * Always 0, assigned in the static block. Because a blank final is set there, it is not a
     * compile-time constant, so other classes read it at run time instead of inlining it.
     */
    public static final int DEFAULT_VALUE;

    @Bindable
    public View.OnClickListener clickListener;

    @Bindable
    public int count;

    @Bindable
    public boolean enabled;

    @Bindable
    public boolean selected;

    @Bindable
    public String subtitle;

    @Bindable
    public String title;

    @Bindable
    public boolean visible;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final View bottomOverlay;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatImageView iconBottom;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final AppCompatImageView iconTop;

    @NonNull
    public final ProgressBar loadingBarLeft;

    @NonNull
    public final ProgressBar loadingBarRight;

    @NonNull
    public final RatioImageView ratioImage;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final View selectedOverlay;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The root arrives twice: root_ goes only to the superclass, while rootLayout is kept as a
     * field.
     */
    public ItemDataBinding(Object bindingComponent, View root_, AdContainerView adContainer,
            RatioImageView ratioImage, AppCompatImageView iconLeft, AppCompatImageView iconRight,
            AppCompatImageView iconTop, AppCompatImageView iconBottom,
            ProgressBar loadingBarLeft, ProgressBar loadingBarRight,
            RelativeLayout rootLayout, AppCompatTextView titleText,
            AppCompatTextView subtitleText, AppCompatTextView countText,
            AppCompatTextView footerText, AppCompatTextView actionText,
            AppCompatTextView statusText, View divider, View selectedOverlay,
            View bottomOverlay) {
        // The third argument is the number of observable local fields the binding tracks, and 0
        // registers none.
        super(bindingComponent, root_, 0);
        this.adContainer = adContainer;
        this.ratioImage = ratioImage;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.loadingBarLeft = loadingBarLeft;
        this.loadingBarRight = loadingBarRight;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.footerText = footerText;
        this.actionText = actionText;
        this.statusText = statusText;
        this.divider = divider;
        this.selectedOverlay = selectedOverlay;
        this.bottomOverlay = bottomOverlay;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setCount(int count);

    public abstract void setEnabled(boolean enabled);

    public abstract void setSelected(boolean selected);

    public abstract void setTitle(@Nullable String title);

    public abstract void setVisible(boolean visible);
}
