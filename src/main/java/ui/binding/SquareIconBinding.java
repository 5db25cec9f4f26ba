/*
 * Holds a LinearLayout root containing a SquareFrameLayout, four image views and a label, all
 * handed in already located; getRoot returns the LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.SquareFrameLayout;

public final class SquareIconBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final SquareFrameLayout squareFrame;

    @NonNull
    public final TextView label;

    /**
     * Parameters follow squareFrame, iconFour, iconOne, iconThree, iconTwo, label, which is
     * alphabetical rather than numeric order. The four icons share a type, so a misordered call
     * compiles and wires the wrong view.
     */
    public SquareIconBinding(@NonNull LinearLayout rootView,
            @NonNull SquareFrameLayout squareFrame, @NonNull AppCompatImageView iconFour,
            @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconThree,
            @NonNull AppCompatImageView iconTwo, @NonNull TextView label) {
        this.rootView = rootView;
        this.iconFour = iconFour;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.squareFrame = squareFrame;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
