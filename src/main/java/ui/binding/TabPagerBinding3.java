package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralerix.ui.weiget.StatusPageView;

public final class TabPagerBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final StatusPageView statusPage;
    @NonNull
    public final AppCompatImageView shareButton;
    @NonNull
    public final AppCompatImageView moreButton;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TabLayout tabLayout;

    public TabPagerBinding3(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
            @NonNull StatusPageView statusPage,
            @NonNull AppCompatImageView shareButton, @NonNull AppCompatImageView moreButton,
            @NonNull FrameLayout contentFrame, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.statusPage = statusPage;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
        this.contentFrame = contentFrame;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
