package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.AutoScrollRecyclerView;

public final class AutoScrollBinding implements ViewBinding {
    @NonNull
    public final AutoScrollRecyclerView bannerList;

    @NonNull
    public final View divider;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final View overlay;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    public AutoScrollBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
            @NonNull AutoScrollRecyclerView bannerList, @NonNull AppCompatImageView icon,
            @NonNull FrameLayout listContainer, @NonNull Group group, @NonNull View overlay,
            @NonNull RecyclerView itemList, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.bannerList = bannerList;
        this.icon = icon;
        this.listContainer = listContainer;
        this.group = group;
        this.overlay = overlay;
        this.itemList = itemList;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
