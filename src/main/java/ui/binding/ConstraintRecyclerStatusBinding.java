/*
 * Inflates a layout that holds a RecyclerView and a StatusPageView under a ConstraintLayout root,
 * then finds both children and stores them. inflate leads into bind, which does the lookups. bind
 * can also be used alone on a view inflated elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.ui.weiget.StatusPageView;
import com.ikeyboard.theme.zombie.skull.R;

public final class ConstraintRecyclerStatusBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final StatusPageView statusPageView;

    public ConstraintRecyclerStatusBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView, @NonNull StatusPageView statusPageView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.statusPageView = statusPageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ConstraintRecyclerStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the inflated root rather than
        // the parent, which is what bind needs. Parent still supplies layout parameters, and
        // attachment is done by hand below.
        View root = inflater.inflate(R.layout.constraint_recycler_status, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null or this
            // call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintRecyclerStatusBinding bind(@NonNull View rootView) {
        int id;
        // A missing recyclerView breaks out before statusPageView is looked up, so only the first
        // absent ID is reported.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.statusPageView;
            StatusPageView statusPageView = ViewBindings.findChildViewById(rootView, id);
            if (statusPageView == null) {
                break missingId;
            }
            return new ConstraintRecyclerStatusBinding((ConstraintLayout) rootView, recyclerView, statusPageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
