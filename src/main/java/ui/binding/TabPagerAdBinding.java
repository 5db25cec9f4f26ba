/*
 * Keeps references to a ConstraintLayout screen with an ad container, two FrameLayouts, two icons,
 * two LinearLayoutCompat rows, a TabLayout, a title and a ViewPager2. The TabLayout and ViewPager2
 * are exposed side by side so a caller can connect tabs to pages. This binding only stores what it
 * receives; it does not look anything up.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralerix.plugin.ad.AdContainerView;

public final class TabPagerAdBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AdContainerView adContainer;

  @NonNull public final FrameLayout contentFrame;

  @NonNull public final AppCompatImageView endIcon;

  @NonNull public final LinearLayoutCompat leftRow;

  @NonNull public final LinearLayoutCompat rightRow;

  @NonNull public final AppCompatImageView startIcon;

  @NonNull public final FrameLayout tabFrame;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final ViewPager2 viewPager;

  /**
   * The parameter order differs from the field order: endIcon comes before startIcon, and both
   * icons come before the rows. Because several parameters share a type (two icons, two rows, two
   * FrameLayouts), swapping neighbours compiles silently but binds the wrong views.
   */
  public TabPagerAdBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AdContainerView adContainer,
      @NonNull FrameLayout contentFrame,
      @NonNull AppCompatImageView endIcon,
      @NonNull AppCompatImageView startIcon,
      @NonNull LinearLayoutCompat leftRow,
      @NonNull LinearLayoutCompat rightRow,
      @NonNull FrameLayout tabFrame,
      @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView titleText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.contentFrame = contentFrame;
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.leftRow = leftRow;
    this.rightRow = rightRow;
    this.tabFrame = tabFrame;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  /**
   * Returns the ConstraintLayout root so the caller can install or attach the whole screen.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
