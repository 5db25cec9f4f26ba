/*
 * Binds a popup whose CardView root holds one RecyclerView list. inflate builds the tree from the
 * popup layout with no parent, finds the list by id and wraps both. The public constructor accepts
 * views that were already found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class SelleDorTimeBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final RecyclerView timeList;

    public SelleDorTimeBinding(@NonNull CardView rootView, @NonNull RecyclerView timeList) {
        this.rootView = rootView;
        this.timeList = timeList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SelleDorTimeBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.popup_auto_wall_time, null, false);
        RecyclerView rvTime = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.rvTime);
        // A missing list stops here with a NullPointerException naming the id's resource, so the
        // field can never hold null.
        if (rvTime == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.rvTime);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root element to be a CardView.
        return new SelleDorTimeBinding((CardView)rootView, rvTime);
    }
}
