package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.ui.weiget.StatusPageView;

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
}
