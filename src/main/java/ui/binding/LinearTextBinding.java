/*
 * Pairs a LinearLayout root with its one text view. The constructor stores both references as
 * given without checks, and getRoot returns the linear layout, so callers attach that layout and
 * set text through tvText.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvText;

    public LinearTextBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
