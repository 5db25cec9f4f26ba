/*
 * Holds the views of a ConstraintLayout panel: a KeyboardViewLayout, a preview image, five Diy
 * option layouts, two frame slots, an ad container and a LinearLayoutCompat. All references are
 * final and come in through the constructor, which copies each argument to the matching field with
 * no lookup or checking. Whoever builds it must therefore supply views from one inflated tree.
 * getRoot returns the ConstraintLayout at the top of that tree.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaberia.diy.theme.preview.KeyboardViewLayout;
import com.quaberia.diy.theme.preview.layout.DiyBgBlurLayout;
import com.quaberia.diy.theme.preview.layout.DiyButtonAlphaLayout;
import com.quaberia.diy.theme.preview.layout.DiyFontAlphaLayout;
import com.quaberia.diy.theme.preview.layout.DiyFontColorLayout;
import com.quaberia.diy.theme.preview.layout.DiySoundLayout;
import com.bralerix.plugin.ad.AdContainerView;

public final class DiyAdjustPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final DiyButtonAlphaLayout diyAlphaLayout;

    @NonNull
    public final DiyBgBlurLayout diyBlurLayout;

    @NonNull
    public final DiyFontAlphaLayout diyFontAlphaLayout;

    @NonNull
    public final DiyFontColorLayout diyFontLayout;

    @NonNull
    public final DiySoundLayout diySoundLayout;

    /**
     * flKbControl and flKbControl2 share the FrameLayout type, so code must pick the right one by
     * field name; the type alone does not tell them apart.
     */
    @NonNull
    public final FrameLayout flKbControl;

    @NonNull
    public final FrameLayout flKbControl2;

    @NonNull
    public final AppCompatImageView ivPreview;

    @NonNull
    public final KeyboardViewLayout kbLayout;

    @NonNull
    public final LinearLayoutCompat llNext;

    /**
     * Parameter order matches field order. Several parameters share a type, such as the two
     * FrameLayout slots, so swapping two arguments still compiles and silently binds the wrong
     * view.
     */
    public DiyAdjustPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdContainerView adContainer,
            @NonNull DiyButtonAlphaLayout diyAlphaLayout,
            @NonNull DiyBgBlurLayout diyBlurLayout, @NonNull DiyFontAlphaLayout diyFontAlphaLayout,
            @NonNull DiyFontColorLayout diyFontLayout, @NonNull DiySoundLayout diySoundLayout,
            @NonNull FrameLayout flKbControl, @NonNull FrameLayout flKbControl2,
            @NonNull AppCompatImageView ivPreview,
            @NonNull KeyboardViewLayout kbLayout, @NonNull LinearLayoutCompat llNext) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.diyAlphaLayout = diyAlphaLayout;
        this.diyBlurLayout = diyBlurLayout;
        this.diyFontAlphaLayout = diyFontAlphaLayout;
        this.diyFontLayout = diyFontLayout;
        this.diySoundLayout = diySoundLayout;
        this.flKbControl = flKbControl;
        this.flKbControl2 = flKbControl2;
        this.ivPreview = ivPreview;
        this.kbLayout = kbLayout;
        this.llNext = llNext;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
