package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AppCompatImageView nextBtn;

    @NonNull
    public final AppCompatImageView prevBtn;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewpager2;

    public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView nextBtn,
            @NonNull AppCompatImageView prevBtn, @NonNull FrameLayout adContainer,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewpager2) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.nextBtn = nextBtn;
        this.prevBtn = prevBtn;
        this.tabLayout = tabLayout;
        this.viewpager2 = viewpager2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
