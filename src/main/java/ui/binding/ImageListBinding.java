/*
 * Keeps a LinearLayout root with an icon ImageView and a RecyclerView, all handed to the
 * constructor already found; getRoot returns that LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Nothing in this class sets an adapter or a layout manager on this list.
     */
    @NonNull
    public final RecyclerView list;

    public ImageListBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.icon = icon;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
