/*
 * Holds typed references to the views of an ad list layout: a ConstraintLayout root, an ad
 * container, two linear panels and a RecyclerView. There is no inflate or bind here, so the only
 * way to build one is the constructor, and the caller must pass views it has already inflated and
 * found.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;

public final class AdListBinding implements ViewBinding {
    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * leftPanel and rightPanel share a type and are bound only by position, so swapping them
     * compiles but wires each field to the other panel.
     */
    public AdListBinding(@NonNull ConstraintLayout rootLayout, @NonNull AdContainerView adContainer,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
            @NonNull RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
