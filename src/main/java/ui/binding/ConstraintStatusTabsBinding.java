/*
 * Holds the views of a tabbed screen, three image views, a status page, a TabLayout and a
 * ViewPager2, under a ConstraintLayout root. The constructor only stores the references it
 * receives. Nothing here connects the tabs to the pager, so code that reads tabLayout and
 * viewPager must do that itself.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralerix.ui.weiget.StatusPageView;

public final class ConstraintStatusTabsBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView actionImageView;

    @NonNull
    public final AppCompatImageView iconImageView;

    @NonNull
    public final AppCompatImageView moreImageView;
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final StatusPageView statusPageView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The three AppCompatImageView parameters arrive as icon, action, more, which is not the field
     * order. Because they share a type, a mixed-up call still compiles.
     */
    public ConstraintStatusTabsBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView iconImageView,
            @NonNull StatusPageView statusPageView,
            @NonNull AppCompatImageView actionImageView,
            @NonNull AppCompatImageView moreImageView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.iconImageView = iconImageView;
        this.statusPageView = statusPageView;
        this.actionImageView = actionImageView;
        this.moreImageView = moreImageView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
