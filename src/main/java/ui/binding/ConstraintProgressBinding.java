/*
 * Keeps a ConstraintLayout root and the ProgressBar inside it together. The constructor just
 * stores both references, and getRoot returns the layout, so callers attach or hide the whole
 * loading view through it.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    public ConstraintProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
