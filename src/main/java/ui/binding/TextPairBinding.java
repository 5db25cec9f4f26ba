/*
 * Holds a FrameLayout root and two TextViews named primaryText and secondaryText; the constructor
 * stores them, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Both texts are plain TextViews, so passing them in the wrong order compiles and swaps the
     * fields.
     */
    public TextPairBinding(@NonNull FrameLayout rootLayout, @NonNull TextView primaryText,
            @NonNull TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
