/*
 * Bundles a ConstraintLayout root with four text views, which the constructor sets once, and
 * exposes root through getRoot for attaching.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFourTextBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView detailTextView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView footerTextView;

    @NonNull
    public final AppCompatTextView subtitleTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * All four text parameters share one type, so a wrong order still compiles. They are stored as
     * title, subtitle, detail and footer in the order the parameters arrive.
     */
    public ConstraintFourTextBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView titleTextView, @NonNull AppCompatTextView subtitleTextView,
            @NonNull AppCompatTextView detailTextView, @NonNull AppCompatTextView footerTextView) {
        this.root = root;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.detailTextView = detailTextView;
        this.footerTextView = footerTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
