/*
 * Bundles the views of a FrameLayout-rooted layout: two plain frames, a divider, and four
 * CenterTextLayout children, one of which is held in the thirdFrame field. Nothing here finds
 * views, so whoever builds this binding must pass each view already located, and getRoot returns
 * the root frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.CenterTextLayout;

public final class CenterTextGridBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final FrameLayout secondFrame;

    /**
     * Typed CenterTextLayout rather than FrameLayout like the two frame fields above it, so code
     * using it must expect that type.
     */
    @NonNull
    public final CenterTextLayout thirdFrame;

    @NonNull
    public final View divider;

    @NonNull
    public final CenterTextLayout centerTextSecond;

    @NonNull
    public final CenterTextLayout centerTextThird;

    @NonNull
    public final CenterTextLayout centerTextFourth;

    public CenterTextGridBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout firstFrame,
            @NonNull FrameLayout secondFrame, @NonNull CenterTextLayout thirdFrame,
            @NonNull View divider, @NonNull CenterTextLayout centerTextSecond,
            @NonNull CenterTextLayout centerTextThird,
            @NonNull CenterTextLayout centerTextFourth) {
        // Each argument is stored unchanged in the field of the same name. No null check runs
        // here, because the androidx @NonNull marks are only annotations.
        this.rootView = rootView;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.divider = divider;
        this.centerTextSecond = centerTextSecond;
        this.centerTextThird = centerTextThird;
        this.centerTextFourth = centerTextFourth;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
