/*
 * Pairs an AppCompatTextView root with a title text view, both supplied by the caller. Nothing
 * requires them to differ, so one view may fill both.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding3 implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView title;

    public TextPairBinding3(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
