/*
 * Holds fixed references to one screen section on a ConstraintLayout: an ad container, a title, an
 * icon, a progress bar inside a linear container, top and bottom divider views and a footer text
 * view. Nothing here looks views up. A caller finds them and passes them all to the constructor,
 * and after that the fields never change.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;

public final class AdProgressBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatTextView ivFooter;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final View topDivider;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Arguments arrive in a different order from the field declarations: bottomDivider comes
     * second and ivFooter last. A caller must match them by position against this signature, not
     * against the field list.
     */
    public AdProgressBinding2(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
            @NonNull AdContainerView adContainer, @NonNull AppCompatImageView ivIcon,
            @NonNull LinearLayout progressContainer, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView tvTitle, @NonNull View topDivider,
            @NonNull AppCompatTextView ivFooter) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bottomDivider = bottomDivider;
        this.ivFooter = ivFooter;
        this.ivIcon = ivIcon;
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
        this.topDivider = topDivider;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
