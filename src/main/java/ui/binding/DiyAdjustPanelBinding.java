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
    public final DiyButtonAlphaLayout buttonAlphaLayout;

    @NonNull
    public final DiyBgBlurLayout bgBlurLayout;

    @NonNull
    public final DiyFontAlphaLayout fontAlphaLayout;

    @NonNull
    public final DiyFontColorLayout fontColorLayout;

    @NonNull
    public final DiySoundLayout soundLayout;

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final KeyboardViewLayout keyboardView;

    @NonNull
    public final LinearLayoutCompat llContent;

    public DiyAdjustPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdContainerView adContainer,
            @NonNull DiyButtonAlphaLayout buttonAlphaLayout,
            @NonNull DiyBgBlurLayout bgBlurLayout, @NonNull DiyFontAlphaLayout fontAlphaLayout,
            @NonNull DiyFontColorLayout fontColorLayout, @NonNull DiySoundLayout soundLayout,
            @NonNull FrameLayout frameFirst, @NonNull FrameLayout frameSecond,
            @NonNull AppCompatImageView ivIcon,
            @NonNull KeyboardViewLayout keyboardView, @NonNull LinearLayoutCompat llContent) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.buttonAlphaLayout = buttonAlphaLayout;
        this.bgBlurLayout = bgBlurLayout;
        this.fontAlphaLayout = fontAlphaLayout;
        this.fontColorLayout = fontColorLayout;
        this.soundLayout = soundLayout;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.ivIcon = ivIcon;
        this.keyboardView = keyboardView;
        this.llContent = llContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
