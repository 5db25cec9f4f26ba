/*
 * Binds a LinearLayout root holding a container frame, two divider views and sixteen numbered
 * FrameLayout slots. bind resolves every child through the shared find helper, which throws as
 * soon as one id is missing, and passes the results straight into the constructor. The constructor
 * stores each view in its matching field. getRoot returns the root typed as LinearLayout rather
 * than plain View.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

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

    @NonNull
    public static ThemeFramesBinding bind(@NonNull View rootView) {
        // Java evaluates these arguments left to right. The root cast comes first, so a root that
        // is not a LinearLayout throws ClassCastException before any child is checked. Lookups
        // then run container, topDivider, topDivider0 and frame1 to frame16, and the first missing
        // view in that order is the one reported.
        return new ThemeFramesBinding((LinearLayout) rootView, find(rootView, R.id.container),
                find(rootView, R.id.topDivider), find(rootView, R.id.topDivider0),
                find(rootView, R.id.frame1), find(rootView, R.id.frame2), find(rootView, R.id.frame3),
                find(rootView, R.id.frame4), find(rootView, R.id.frame5), find(rootView, R.id.frame6),
                find(rootView, R.id.frame7), find(rootView, R.id.frame8), find(rootView, R.id.frame9),
                find(rootView, R.id.frame10), find(rootView, R.id.frame11), find(rootView, R.id.frame12),
                find(rootView, R.id.frame13), find(rootView, R.id.frame14), find(rootView, R.id.frame15),
                find(rootView, R.id.frame16));
    }

    /**
     * T is inferred from the parameter each call feeds, so every argument gets the view type its
     * constructor slot expects. The cast to that type takes place at the call in bind, so a view
     * of the wrong class throws ClassCastException there rather than inside this helper.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * The covariant return type lets callers holding this class get a LinearLayout without
     * casting, while the ViewBinding contract still sees a View.
     */
    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootView;
    }

}
