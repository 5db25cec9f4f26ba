package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaberia.diy.theme.preview.KeyboardViewLayout;
import com.bralerix.plugin.ad.AdContainerView;

public final class DiyPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final AppCompatButton btnAction;

    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final FrameLayout frameContent;

    @NonNull
    public final AppCompatImageView ivPreview;

    @NonNull
    public final KeyboardViewLayout keyboardViewLayout;

    @NonNull
    public final LinearLayout llSecond;

    @NonNull
    public final DownloadProgressBinding panelHeader;

    public DiyPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdContainerView adContainer, @NonNull AppCompatButton btnAction,
            @NonNull LinearLayout llFirst, @NonNull AppCompatTextView tvTitle,
            @NonNull FrameLayout frameContent, @NonNull AppCompatImageView ivPreview,
            @NonNull KeyboardViewLayout keyboardViewLayout, @NonNull LinearLayout llSecond,
            @NonNull DownloadProgressBinding panelHeader) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnAction = btnAction;
        this.llFirst = llFirst;
        this.tvTitle = tvTitle;
        this.frameContent = frameContent;
        this.ivPreview = ivPreview;
        this.keyboardViewLayout = keyboardViewLayout;
        this.llSecond = llSecond;
        this.panelHeader = panelHeader;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
