/*
 * Pairs a LinearLayout root with a title text view and a subtitle text view, all set once by the
 * constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearTwoTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView subtitleTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Both text parameters share a type, so passing the subtitle before the title compiles and
     * binds them the wrong way round.
     */
    public LinearTwoTextBinding(@NonNull LinearLayout root,
            @NonNull AppCompatTextView titleTextView,
            @NonNull AppCompatTextView subtitleTextView) {
        this.root = root;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
