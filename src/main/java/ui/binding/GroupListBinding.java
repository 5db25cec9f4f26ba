/*
 * Holds the views of a ConstraintLayout-rooted screen: a button, a CenterTextLayout, a constraint
 * Group, a frame, a horizontal list, a StatusPageView and a nested binding for an included
 * toolbar. The caller supplies every part, including the already-built
 * DownloadProgressTextBinding, and getRoot returns the ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;
import com.bralerix.ui.weiget.CenterTextLayout;
import com.bralerix.ui.weiget.StatusPageView;

public final class GroupListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final CenterTextLayout centerText;

    /**
     * A ConstraintLayout Group applies its visibility to every view whose id it references, so
     * hiding it hides all of those views together.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final FrameLayout frame;

    /**
     * This is a binding object, not a View, so the included layout's views are reached through it,
     * and its own getRoot gives the included root.
     */
    @NonNull
    public final DownloadProgressTextBinding toolbar;

    @NonNull
    public final HorizontalRecyclerView recyclerView;

    @NonNull
    public final StatusPageView statusPage;

    public GroupListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
            @NonNull CenterTextLayout centerText, @NonNull Group group,
            @NonNull FrameLayout frame, @NonNull DownloadProgressTextBinding toolbar,
            @NonNull HorizontalRecyclerView recyclerView, @NonNull StatusPageView statusPage) {
        this.rootView = rootView;
        this.button = button;
        this.centerText = centerText;
        this.group = group;
        this.frame = frame;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
