/*
 * Binds a FrameLayout screen with a recycler list and a status page view. inflate does both the
 * inflation and the lookups inline: it finds the list, then the status page, and builds the
 * binding only when both are present. A missing view ends in a NullPointerException carrying its
 * full resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.weiget.StatusPageView;

public final class ThemeHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final StatusPageView statusPage;

    public ThemeHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerList,
            @NonNull StatusPageView statusPage) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The layout is always inflated detached from parent, which here only supplies layout
        // parameters; the caller attaches getRoot() itself.
        View root = inflater.inflate(R.layout.fragment_theme_home, parent, false);
            RecyclerView recyclerList = ViewBindings.findChildViewById(root, R.id.recyclerList);
            // The status page is searched only after the list is found, so when both are missing
            // the exception names R.id.recyclerList.
            if(recyclerList != null) {
                StatusPageView statusPage = ViewBindings.findChildViewById(root, R.id.statusPage);
                if(statusPage != null) {
                    return new ThemeHomeBinding((FrameLayout) root, recyclerList, statusPage);
                }
                else {
                    throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(R.id.statusPage)));
                }
            }
        // Reached only when the list lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recyclerList)));


    }

}
