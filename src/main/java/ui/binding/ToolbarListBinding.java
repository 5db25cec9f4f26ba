/*
 * References a LinearLayout root together with a Toolbar and a RecyclerView; the views come in
 * through the constructor, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * itemList comes before toolbar in the argument list, and both are stored unchecked.
     */
    public ToolbarListBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView itemList,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
