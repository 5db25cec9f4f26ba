/*
 * Holds a ConstraintLayout with a title, a subtitle and a divider view, all passed in by the
 * caller. The constructor takes subtitle before title and the divider last, which differs from the
 * field order, so arguments must be matched by position.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextPairDividerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    public TextPairDividerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
            @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
