/*
 * Bundles a ConstraintLayout root with a progress bar and a status text view, all found by the
 * caller and passed to the constructor. Callers show or hide the bar and set the text through the
 * public fields, and getRoot returns the ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoadingStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final AppCompatTextView statusText;

    public LoadingStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingBar,
            @NonNull AppCompatTextView statusText) {
        this.rootView = rootView;
        this.loadingBar = loadingBar;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
