package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ThemeFramesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout frame1;

    @NonNull
    public final FrameLayout frame10;

    @NonNull
    public final FrameLayout frame11;

    @NonNull
    public final FrameLayout frame12;

    @NonNull
    public final FrameLayout frame13;

    @NonNull
    public final FrameLayout frame14;

    @NonNull
    public final FrameLayout frame15;

    @NonNull
    public final FrameLayout frame16;

    @NonNull
    public final FrameLayout frame2;

    @NonNull
    public final FrameLayout frame3;

    @NonNull
    public final FrameLayout frame4;

    @NonNull
    public final FrameLayout frame5;

    @NonNull
    public final FrameLayout frame6;

    @NonNull
    public final FrameLayout frame7;

    @NonNull
    public final FrameLayout frame8;

    @NonNull
    public final FrameLayout frame9;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View topDivider0;

    public ThemeFramesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull View topDivider, @NonNull View topDivider0, @NonNull FrameLayout frame1,
            @NonNull FrameLayout frame2, @NonNull FrameLayout frame3,
            @NonNull FrameLayout frame4, @NonNull FrameLayout frame5,
            @NonNull FrameLayout frame6, @NonNull FrameLayout frame7,
            @NonNull FrameLayout frame8, @NonNull FrameLayout frame9,
            @NonNull FrameLayout frame10, @NonNull FrameLayout frame11,
            @NonNull FrameLayout frame12, @NonNull FrameLayout frame13,
            @NonNull FrameLayout frame14, @NonNull FrameLayout frame15,
            @NonNull FrameLayout frame16) {
        this.rootView = rootView;
        this.container = container;
        this.topDivider = topDivider;
        this.topDivider0 = topDivider0;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frame3 = frame3;
        this.frame4 = frame4;
        this.frame5 = frame5;
        this.frame6 = frame6;
        this.frame7 = frame7;
        this.frame8 = frame8;
        this.frame9 = frame9;
        this.frame10 = frame10;
        this.frame11 = frame11;
        this.frame12 = frame12;
        this.frame13 = frame13;
        this.frame14 = frame14;
        this.frame15 = frame15;
        this.frame16 = frame16;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
