/*
 * Pairs a RecyclerView with a StatusPageView under one FrameLayout root; the constructor stores
 * the three views given to it, and getRoot returns the frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

public final class RecyclerStatusBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final StatusPageView statusPage;

    public RecyclerStatusBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
            @NonNull StatusPageView statusPage) {
        // No lookup happens here, so the views must already be found by the caller before
        // construction.
        this.rootView = rootView;
        this.list = list;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
