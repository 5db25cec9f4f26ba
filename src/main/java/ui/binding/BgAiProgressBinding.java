/*
 * Holds direct references to the four views of a ConstraintLayout screen: a header view, a
 * scrolling list and a status page. The constructor only stores the references it is given and
 * does no lookup or null check, so the caller must pass views from one inflated tree. getRoot
 * returns that tree's root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaberia.diy.theme.ai.view.BgAiProgressHeaderView;
import com.bralerix.ui.weiget.StatusPageView;

public final class BgAiProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BgAiProgressHeaderView headerView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final StatusPageView statusPage;

    public BgAiProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull BgAiProgressHeaderView headerView, @NonNull RecyclerView recyclerList,
            @NonNull StatusPageView statusPage) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.recyclerList = recyclerList;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
