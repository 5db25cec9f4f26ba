package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralerix.ui.weiget.StatusPageView;

public final class TabbedPageBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final FrameLayout bottomFrame;

  @NonNull public final AppCompatImageView backIcon;

  @NonNull public final FrameLayout contentFrame;

  @NonNull public final View dividerView;

  @NonNull public final RelativeLayout headerLayout;

  @NonNull public final Group statusGroup;

  @NonNull public final StatusPageView statusPageView;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final TextView titleText;

  @NonNull public final Toolbar toolbar;

  @NonNull public final ViewPager2 viewPager;

  public TabbedPageBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomFrame,
      @NonNull Group statusGroup,
      @NonNull FrameLayout contentFrame,
      @NonNull AppCompatImageView backIcon,
      @NonNull RelativeLayout headerLayout,
      @NonNull StatusPageView statusPageView,
      @NonNull TabLayout tabLayout,
      @NonNull TextView titleText,
      @NonNull Toolbar toolbar,
      @NonNull View dividerView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.statusGroup = statusGroup;
    this.contentFrame = contentFrame;
    this.backIcon = backIcon;
    this.headerLayout = headerLayout;
    this.statusPageView = statusPageView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
