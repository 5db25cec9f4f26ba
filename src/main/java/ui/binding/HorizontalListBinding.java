package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;
import com.bralerix.plugin.ad.AdContainerView;

public final class HorizontalListBinding implements ViewBinding {
    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final LinearLayoutCompat contentPanel;

    @NonNull
    public final HorizontalRecyclerView itemList;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView actionText;

    public HorizontalListBinding(@NonNull LinearLayoutCompat rootLayout,
            @NonNull AdContainerView adContainer, @NonNull LinearLayoutCompat contentPanel,
            @NonNull HorizontalRecyclerView itemList, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView actionText) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.contentPanel = contentPanel;
        this.itemList = itemList;
        this.titleText = titleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
