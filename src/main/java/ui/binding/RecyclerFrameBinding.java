/*
 * Binds a FrameLayout holding a recycler list. inflate builds the recycler_frame layout,
 * optionally adds it to a parent, then calls bind. bind finds the list by id and throws a
 * NullPointerException naming the id if it is absent.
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

public final class RecyclerFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    public RecyclerFrameBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
    }

    @NonNull
    public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added afterwards, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerFrameBinding bind(@NonNull View rootView) {
        int id = R.id.recyclerList;
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the list is found, so a root that is not a FrameLayout fails
        // here with a ClassCastException.
        return new RecyclerFrameBinding((FrameLayout) rootView, recyclerList);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
