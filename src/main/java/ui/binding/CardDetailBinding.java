package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class CardDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final FrameLayout layout1;

    @NonNull
    public final FrameLayout layout2;

    @NonNull
    public final FrameLayout layout3;

    @NonNull
    public final AppCompatImageView leftStatusIcon;

    @NonNull
    public final AppCompatImageView rightStatusIcon;

    @NonNull
    public final AppCompatTextView titleText;

    public CardDetailBinding(@NonNull FrameLayout rootView, @NonNull View divider1,
            @NonNull View divider2, @NonNull FrameLayout layout1, @NonNull FrameLayout layout2,
            @NonNull FrameLayout layout3, @NonNull AppCompatImageView leftStatusIcon,
            @NonNull AppCompatImageView rightStatusIcon, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.leftStatusIcon = leftStatusIcon;
        this.rightStatusIcon = rightStatusIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
