/*
 * Gathers a large set of views from one ConstraintLayout screen into final fields: plain dividers,
 * many FrameLayout containers, image views, text views, a LinearLayout, a RelativeLayout and a
 * second ConstraintLayout. The constructor takes views that have already been found and assigns
 * the stored ones once. There is no lookup or inflation here, so the caller is responsible for
 * locating every view. getRoot returns root, the outer layout, which is what should be attached or
 * set as content.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ExtensiveConstraintBinding implements ViewBinding {

    /**
     * A second ConstraintLayout separate from root. getRoot never returns it, so code that
     * attaches the screen must use root instead.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as a plain View, so only generic View calls such as visibility or background are
     * available without a cast.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    /**
     * As a FrameLayout, which is a ViewGroup, this container can take children added at run time
     * through addView.
     */
    @NonNull
    public final FrameLayout addition;

    @NonNull
    public final FrameLayout frameLayout2;

    /**
     * iconContainer4 through iconContainer6 and frameLayout2 through frameLayout16 are all
     * FrameLayout, so the type system cannot tell them apart; pick the right one by field name
     * only.
     */
    @NonNull
    public final FrameLayout iconContainer4;

    @NonNull
    public final FrameLayout iconContainer5;

    @NonNull
    public final FrameLayout iconContainer6;

    @NonNull
    public final FrameLayout frameLayout6;

    @NonNull
    public final FrameLayout frameLayout7;

    @NonNull
    public final FrameLayout frameLayout8;

    @NonNull
    public final FrameLayout frameLayout9;

    @NonNull
    public final FrameLayout frameLayout10;

    @NonNull
    public final FrameLayout frameLayout11;

    @NonNull
    public final FrameLayout frameLayout12;

    @NonNull
    public final FrameLayout frameLayout13;

    @NonNull
    public final FrameLayout frameLayout14;

    @NonNull
    public final FrameLayout frameLayout15;

    @NonNull
    public final FrameLayout frameLayout16;

    /**
     * popup and popupContent arrive as adjacent FrameLayout parameters, so swapping them at the
     * call site still compiles but binds the wrong view.
     */
    @NonNull
    public final FrameLayout popup;

    @NonNull
    public final FrameLayout popupContent;

    @NonNull
    public final AppCompatTextView tag1;

    /**
     * The imageView numbering starts at 2, and there is no imageView1 field; background is the
     * AppCompatImageView that comes before imageView2 in the parameter list.
     */
    @NonNull
    public final AppCompatImageView background;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final AppCompatImageView imageView4;

    @NonNull
    public final AppCompatImageView imageView5;

    @NonNull
    public final AppCompatImageView imageView6;

    /**
     * Of the two layouts that are not ConstraintLayouts, layoutFunction is a LinearLayout and
     * relativeLayout is a RelativeLayout, so their child-arrangement APIs differ.
     */
    @NonNull
    public final LinearLayout layoutFunction;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ConstraintLayout root;

    /**
     * textView5 comes from a parameter near the end of the list rather than beside textView4, so
     * locate it by name when calling the constructor.
     */
    @NonNull
    public final AppCompatTextView function3;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final AppCompatTextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    @NonNull
    public final AppCompatTextView textView5;

    /**
     * Arguments are matched by position in a long list with runs of same-typed FrameLayout,
     * AppCompatImageView and AppCompatTextView parameters; any reordering at a call site still
     * compiles, so match this list exactly.
     */
    public ExtensiveConstraintBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout addition, @NonNull AppCompatImageView background,
            @NonNull View divider1, @NonNull View divider2,
            @NonNull FrameLayout frameLayout2, @NonNull AppCompatTextView function3,
            @NonNull AppCompatTextView textView2,
            @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
            @NonNull AppCompatImageView imageView2,
            @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView4,
            @NonNull AppCompatImageView imageView5,
            @NonNull AppCompatImageView imageView6, @NonNull FrameLayout iconContainer4,
            @NonNull FrameLayout iconContainer5,
            @NonNull FrameLayout iconContainer6, @NonNull FrameLayout frameLayout6,
            @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout frameLayout7, @NonNull FrameLayout frameLayout8,
            @NonNull FrameLayout frameLayout9,
            @NonNull FrameLayout frameLayout10, @NonNull FrameLayout frameLayout11,
            @NonNull FrameLayout frameLayout12,
            @NonNull FrameLayout frameLayout13, @NonNull FrameLayout frameLayout14,
            @NonNull FrameLayout frameLayout15,
            @NonNull FrameLayout frameLayout16, @NonNull RelativeLayout relativeLayout,
            @NonNull LinearLayout layoutFunction,
            @NonNull FrameLayout popup, @NonNull FrameLayout popupContent,
            @NonNull AppCompatTextView tag1,
            @NonNull AppCompatTextView extraTextView2, @NonNull AppCompatTextView extraTextView3,
            @NonNull AppCompatTextView extraTextView4, @NonNull AppCompatTextView extraTextView5,
            @NonNull AppCompatTextView extraTextView6, @NonNull AppCompatTextView extraTextView7,
            @NonNull AppCompatTextView extraTextView8, @NonNull AppCompatTextView extraTextView9,
            @NonNull AppCompatTextView extraTextView10, @NonNull AppCompatTextView extraTextView11,
            @NonNull AppCompatTextView extraTextView12, @NonNull AppCompatTextView extraTextView13,
            @NonNull AppCompatTextView extraTextView14, @NonNull AppCompatTextView extraTextView15,
            @NonNull AppCompatTextView extraTextView16, @NonNull AppCompatTextView extraTextView17,
            @NonNull AppCompatTextView extraTextView18, @NonNull AppCompatTextView extraTextView19,
            @NonNull AppCompatTextView extraTextView20, @NonNull AppCompatTextView extraTextView21,
            @NonNull AppCompatTextView extraTextView22, @NonNull AppCompatTextView extraTextView23,
            @NonNull AppCompatTextView extraTextView24, @NonNull AppCompatTextView extraTextView25,
            @NonNull AppCompatTextView extraTextView26, @NonNull AppCompatTextView extraTextView27,
            @NonNull AppCompatTextView extraTextView28, @NonNull AppCompatTextView extraTextView29,
            @NonNull AppCompatTextView textView5,
            @NonNull AppCompatTextView extraTextView30, @NonNull AppCompatTextView extraTextView31,
            @NonNull AppCompatTextView extraTextView32, @NonNull AppCompatTextView extraTextView33,
            @NonNull AppCompatTextView extraTextView34, @NonNull AppCompatTextView extraTextView35,
            @NonNull AppCompatTextView extraTextView36) {
        // Each field is final, so these assignments are the only place the views can be set, and
        // they follow the parameter order.
        this.root = root;
        this.addition = addition;
        this.background = background;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.frameLayout2 = frameLayout2;
        this.function3 = function3;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.iconContainer4 = iconContainer4;
        this.iconContainer5 = iconContainer5;
        this.iconContainer6 = iconContainer6;
        this.frameLayout6 = frameLayout6;
        this.contentLayout = contentLayout;
        this.frameLayout7 = frameLayout7;
        this.frameLayout8 = frameLayout8;
        this.frameLayout9 = frameLayout9;
        this.frameLayout10 = frameLayout10;
        this.frameLayout11 = frameLayout11;
        this.frameLayout12 = frameLayout12;
        this.frameLayout13 = frameLayout13;
        this.frameLayout14 = frameLayout14;
        this.frameLayout15 = frameLayout15;
        this.frameLayout16 = frameLayout16;
        this.relativeLayout = relativeLayout;
        this.layoutFunction = layoutFunction;
        this.popup = popup;
        this.popupContent = popupContent;
        this.tag1 = tag1;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
