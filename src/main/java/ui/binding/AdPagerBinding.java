/*
 * Keeps typed references to a ConstraintLayout root, its ad container, an icon and a ViewPager2.
 * Every field is set once in the constructor and never changes.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.plugin.ad.AdContainerView;

public final class AdPagerBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AdContainerView adContainer;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final ViewPager2 pager;

  public AdPagerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AdContainerView adContainer,
      @NonNull AppCompatImageView icon,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.icon = icon;
    this.pager = pager;
  }

  /**
   * Hands back the stored ConstraintLayout as the hierarchy root, for example for setContentView
   * or adding it to a parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
