/*
 * Holds the views of a FrameLayout-rooted layout so callers can reach the frame and progress
 * header without repeated lookups; the constructor stores what it is given.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaberia.diy.theme.ai.view.BgAiProgressHeaderView;

public final class AiProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final BgAiProgressHeaderView progressHeader;

    public AiProgressBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
            @NonNull BgAiProgressHeaderView progressHeader) {
        this.rootView = rootView;
        this.frame = frame;
        this.progressHeader = progressHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same FrameLayout passed in as rootView, typed as View to satisfy the
        // ViewBinding interface.
        return rootView;
    }
}
