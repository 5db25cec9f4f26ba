/*
 * Inflates the status_list layout and binds its ad container, Group, two icons, a list container,
 * a RecyclerView and a StatusPageView into fields. inflate creates the root unattached, optionally
 * adds it to the parent, then calls bind. bind checks the seven children in a fixed order and
 * builds the binding only when every one is present. A missing view ends in a NullPointerException
 * naming its id, and a root that is not a ConstraintLayout ends in a ClassCastException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.ui.weiget.StatusPageView;
import com.ikeyboard.theme.zombie.skull.R;

public final class StatusListBinding implements ViewBinding {
    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final StatusPageView statusPage;

    /**
     * Stores the views unchecked; bind is the path that guarantees all are non-null.
     */
    public StatusListBinding(@NonNull ConstraintLayout rootLayout, @NonNull AdContainerView adContainer,
            @NonNull Group group, @NonNull AppCompatImageView iconLeft,
            @NonNull AppCompatImageView iconRight, @NonNull FrameLayout listContainer,
            @NonNull RecyclerView itemList, @NonNull StatusPageView statusPage) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.group = group;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.listContainer = listContainer;
        this.itemList = itemList;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * This is the only inflate overload, so callers that do not attach pass null and false
     * explicitly.
     */
    @NonNull
    public static StatusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root; with true it would return the parent,
        // which bind could not cast.
        View root = inflater.inflate(R.layout.status_list, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break the message names the view that was
        // absent.
        int id;
        missingId: {
            // Example: with adContainer and group present but iconLeft missing, the iconLeft check
            // breaks with id set to R.id.iconLeft, and listContainer, itemList and statusPage are
            // never searched.
            id = R.id.adContainer;
            AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = R.id.iconLeft;
            AppCompatImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }
            id = R.id.iconRight;
            AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }
            id = R.id.listContainer;
            FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.statusPage;
            StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
            if (statusPage == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded.
            return new StatusListBinding((ConstraintLayout) rootView, adContainer, group, iconLeft, iconRight, listContainer, itemList, statusPage);
        }
        // getResourceName gives the id in its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
