/*
 * Keeps a ConstraintLayout root, an inner ConstraintLayout and four text views, each passed in
 * already located; getRoot returns the outer root, not innerLayout.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final AppCompatTextView textFour;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textTwo;

    /**
     * Texts are taken in the order textFour, textOne, textThree, textTwo, which is alphabetical
     * rather than numeric. All four share a type, so a swapped argument compiles and binds the
     * wrong view.
     */
    public TextGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout innerLayout, @NonNull AppCompatTextView textFour,
            @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textThree,
            @NonNull AppCompatTextView textTwo) {
        this.rootView = rootView;
        this.innerLayout = innerLayout;
        this.textFour = textFour;
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
