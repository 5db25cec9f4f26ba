/*
 * Holds the views of a try-out panel on a ConstraintLayout: an AdContainerView, a close image, an
 * edit field, a shade view, a SeekBar, a TryToolBarLayout and a separator view. The caller
 * supplies every view to the constructor, which keeps them as fixed fields. getRoot returns the
 * layout for attaching.
 */
package ui.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.ui.tryout.TryToolBarLayout;

public final class TryoutBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final View shadeView;

    @NonNull
    public final SeekBar sliderView;

    @NonNull
    public final TryToolBarLayout toolBar;

    @NonNull
    public final View toolbarSeparator;

    /**
     * After the root, the parameters follow the field order exactly. A view added to this group
     * needs a matching field, parameter and assignment in the same position.
     */
    public TryoutBinding2(@NonNull ConstraintLayout rootView, @NonNull AdContainerView adContainer,
            @NonNull AppCompatImageView closeButton, @NonNull AppCompatEditText editText,
            @NonNull View shadeView, @NonNull SeekBar sliderView,
            @NonNull TryToolBarLayout toolBar, @NonNull View toolbarSeparator) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.closeButton = closeButton;
        this.editText = editText;
        this.shadeView = shadeView;
        this.sliderView = sliderView;
        this.toolBar = toolBar;
        this.toolbarSeparator = toolbarSeparator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
